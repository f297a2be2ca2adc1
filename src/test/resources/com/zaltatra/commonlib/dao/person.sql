create table person (
    id integer primary key autoincrement,
    name text not null,
    age integer
);
insert into person (name, age) values ('seed', 30);
