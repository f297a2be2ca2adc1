/*
 * Checks the Dao base class with a subclass that names a SQL script asset and a database file.
 * withScriptAsset builds a context whose resources read assets from a temporary zip holding the
 * script from the test resources. With it the first open runs the script, after which rows are
 * inserted from JSON, queried, updated and cleared; a second open of the same database keeps what
 * is there.
 */
package com.zaltatra.commonlib.dao;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.AssetManager;
import android.content.res.Resources;

import com.sz.gongpp.AppTest;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

public class DaoTest extends AppTest {

    private static class PersonDao extends Dao {
        PersonDao(Context context) {
            super(context);
        }

        @Override
        protected String getConfigName() {
            return "sql/person.sql";
        }

        @Override
        protected String getDatabaseName() {
            return "person.db";
        }
    }

    /** The application, seeing person.sql among its assets as the script asset of a Dao. */
    private static Context withScriptAsset() throws Exception {
        // A zip laid out like an apk, with the script under assets/sql, the path getConfigName
        // names.
        File apk = File.createTempFile("assets", ".apk");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk));
             InputStream script = DaoTest.class.getResourceAsStream("person.sql")) {
            zip.putNextEntry(new ZipEntry("assets/sql/person.sql"));
            zip.write(script.readAllBytes());
        }
        AssetManager assets = new AssetManager();
        assets.addAssetPath(apk.getPath());
        Context app = RuntimeEnvironment.getApplication();
        Resources resources = new Resources(assets, app.getResources().getDisplayMetrics(),
                app.getResources().getConfiguration());
        // Only getResources is overridden, so a Dao given this context finds its assets in the zip
        // while everything else comes from the application.
        return new ContextWrapper(app) {
            @Override
            public Resources getResources() {
                return resources;
            }
        };
    }

    @Test
    public void scriptBuildsTheTablesAndRowsGoInAndOut() throws Exception {
        // Without its script the open fails, and the next open runs the script.
        assertThrows(RuntimeException.class, () -> new PersonDao(RuntimeEnvironment.getApplication()));
        Context context = withScriptAsset();
        PersonDao dao = new PersonDao(context);
        assertEquals("seed", dao.getString("select name from person where age = ?", "30"));

        // A single JSON object inserts one row; the JSONArray below inserts one row per element.
        dao.insert("person", new JSONObject().put("name", "amy").put("age", 25).put("nickname", "a"));
        dao.insert("person", new JSONArray()
                .put(new JSONObject().put("name", "bob").put("age", 41))
                .put(new JSONObject().put("name", "cy").put("age", 19)));
        // Ages above 20 are the script's row of 30, amy at 25 and bob at 41; ordered by age, amy
        // comes first.
        JSONArray adults = dao.gets("select name, age from person where age > ? order by age", "20");
        assertEquals(3, adults.length());
        assertEquals("amy", adults.getJSONObject(0).getString("name"));
        // Column values come back as strings in the returned JSON, so age reads "25".
        assertEquals("25", adults.getJSONObject(0).get("age"));
        // The script's one row plus the three inserted.
        assertEquals(Long.valueOf(4), dao.getLong("select count(*) from person"));

        dao.execute("update person set age = ? where name = ?", "26", "amy");
        assertEquals(Integer.valueOf(26), dao.getInt("select age from person where name = ?", "amy"));
        // get returns a single row; only bob is above 40.
        assertEquals("bob", dao.get("select * from person where age > ?", "40").getString("name"));

        // The table is emptied before closing, so the reopened database must show zero rows.
        dao.clear("person");
        dao.close();
        // The database now exists: opening it again keeps it as it is, without the script's rows.
        PersonDao again = new PersonDao(context);
        assertEquals(Integer.valueOf(0), again.getInt("select count(*) from person"));
        again.close();
    }
}
