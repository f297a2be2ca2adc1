// Stand-in for the app's REST backend: the fixed catalogue it serves (factories, positions, cities,
// tags, labels, bank card prefixes, identity-card regions).
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Seed data shared by every server instance; nothing here changes at run time. */
final class Catalog {

    record Factory(String id, String name, String city, String address, double lat, double lng,
                   String desc, String residentName, String residentPhone) {
    }

    /** One kind of work: how it is named, paid and described. */
    record Work(String name, int salaryMin, int salaryMax, int hourly, String duty, String shift) {
    }

    record Position(String id, Factory factory, Work work, int needNum, List<String> lables,
                    int bonus, int isPrepaid, int urgent, boolean fine) {
        String salary() {
            return work.salaryMin() + "-" + work.salaryMax() + "元/月";
        }

        String hoursSalary() {
            return work.hourly() + "元/小时";
        }
    }

    static final List<String> HOT_CITIES = List.of("深圳", "东莞", "广州", "佛山", "惠州", "中山", "苏州", "郑州");

    static final List<String> SEARCH_TAGS = List.of("普工", "质检", "叉车", "仓管", "包装", "电子厂", "包吃住", "长白班");

    static final List<String> LABELS = List.of("包吃住", "长白班", "五险一金", "能吃苦", "有经验", "会电脑",
            "持叉车证", "服从安排", "夫妻工", "学生工");

    private static final Work[] WORKS = {
            new Work("普工", 5000, 6500, 21, "负责流水线组装作业，按工艺要求完成本工位操作", "两班倒，月休4天"),
            new Work("质检员", 5200, 6800, 22, "负责产品外观与功能检验，填写检验记录", "长白班，做六休一"),
            new Work("CNC操作工", 6000, 8000, 25, "负责数控机床上下料、测量与简单调机", "两班倒，月休4天"),
            new Work("仓管员", 5000, 6000, 20, "负责物料收发、盘点与出入库账目", "长白班，做六休一"),
            new Work("叉车司机", 6500, 8500, 27, "持证驾驶叉车，负责厂内货物搬运与装卸", "长白班，做六休一"),
            new Work("包装工", 4800, 6000, 20, "负责成品包装、贴标与装箱", "两班倒，月休4天"),
            new Work("SMT操作员", 5500, 7000, 23, "负责贴片机上料、巡检与换线", "两班倒，月休4天"),
            new Work("电子装配工", 5200, 6600, 22, "负责电子产品插件、组装与测试", "长白班，做五休二"),
    };

    private static final List<List<String>> LABEL_SETS = List.of(
            List.of("包吃住", "五险一金", "长白班"),
            List.of("包住", "餐补", "周结"),
            List.of("五险一金", "带薪年假", "空调车间"),
            List.of("包吃住", "加班多", "男女不限"),
            List.of("坐班", "五险一金", "交通便利"));

    private static final List<Factory> FACTORIES = new ArrayList<>();
    static final List<Position> POSITIONS = new ArrayList<>();
    static final Map<String, Position> POSITION_BY_ID = new LinkedHashMap<>();

    static {
        // Shenzhen has six factories with four positions each, so its list runs over one page of 20.
        addFactory("201", "鹏程精密电子有限公司", "深圳市", "深圳市宝安区福永街道凤凰工业区12栋", 22.6720, 113.8340, "0,5,6,1");
        addFactory("202", "华星光电组件厂", "深圳市", "深圳市光明区公明街道南环大道88号", 22.7488, 113.9376, "6,7,1,5");
        addFactory("203", "新宇智能制造有限公司", "深圳市", "深圳市坪山区坑梓街道金沙路3号", 22.7086, 114.3460, "2,0,3,4");
        addFactory("204", "南山精工模具厂", "深圳市", "深圳市南山区西丽街道留仙大道1001号", 22.5333, 113.9305, "2,1,4,5");
        addFactory("205", "龙岗远景电池有限公司", "深圳市", "深圳市龙岗区宝龙街道宝龙五路6号", 22.7210, 114.2470, "0,7,3,1");
        addFactory("206", "龙华富达电子厂", "深圳市", "深圳市龙华区观澜街道环观南路45号", 22.6573, 114.0447, "6,0,5,4");
        addFactory("207", "长安精密五金厂", "东莞市", "东莞市长安镇沙头南区振安路21号", 22.8163, 113.8060, "0,2,5");
        addFactory("208", "松湖电子科技有限公司", "东莞市", "东莞市大朗镇松山湖科技园工业东路9号", 22.9200, 113.9000, "6,7,1");
        addFactory("209", "番禺家电制造厂", "广州市", "广州市番禺区石碁镇金山大道东168号", 22.9380, 113.3840, "0,3");
        addFactory("210", "花都汽配有限公司", "广州市", "广州市花都区新华街道迎宾大道58号", 23.4040, 113.2200, "2,4");
        addFactory("211", "顺德家居制造厂", "佛山市", "佛山市顺德区北滘镇工业大道32号", 22.8050, 113.2930, "5,0");
        addFactory("212", "仲恺光电有限公司", "惠州市", "惠州市惠城区仲恺高新区和畅五路15号", 23.0300, 114.4200, "6,1");
        addFactory("213", "小榄灯饰厂", "中山市", "中山市小榄镇工业大道南27号", 22.6700, 113.2500, "7,5");
        addFactory("214", "园区精密机械厂", "苏州市", "苏州市工业园区星龙街328号", 31.3200, 120.7100, "2,1");
        addFactory("215", "航空港电子厂", "郑州市", "郑州市航空港区振兴路东段1号", 34.5300, 113.8500, "0,7");
    }

    private static void addFactory(String id, String name, String city, String address, double lat, double lng,
                                   String works) {
        Factory f = new Factory(id, name, city, address, lat, lng,
                name + "成立于2008年，是一家集研发、生产、销售于一体的制造企业，现有员工三千余人，厂区配套食堂、宿舍、超市和篮球场。",
                "陈经理", "138001" + id + "00");
        FACTORIES.add(f);
        String[] idx = works.split(",");
        // The first position of the first three factories of each city is a highlighted ("fine") one.
        long factoriesInCity = FACTORIES.stream().filter(x -> x.city().equals(city)).count();
        for (int i = 0; i < idx.length; i++) {
            int n = POSITIONS.size() + 1;
            Position p = new Position(String.valueOf(1000 + n), f, WORKS[Integer.parseInt(idx[i])],
                    20 + (n * 7) % 60, LABEL_SETS.get(n % LABEL_SETS.size()),
                    n % 3 == 0 ? 1 : 0, n % 2 == 0 ? 1 : 0, n % 5 == 1 ? 1 : 0,
                    i == 0 && factoriesInCity <= 3);
            POSITIONS.add(p);
            POSITION_BY_ID.put(p.id(), p);
        }
    }

    /** "深圳", "深圳市" and " 深圳市 " all name the same city. */
    static String cityKey(String city) {
        String c = city == null ? "" : city.trim();
        return c.endsWith("市") ? c.substring(0, c.length() - 1) : c;
    }

    /** Card-number prefixes (BIN) of the banks the stand-in knows, longest match wins. */
    private static final String[][] BINS = {
            {"622202", "中国工商银行"}, {"621226", "中国工商银行"}, {"621558", "中国工商银行"},
            {"622848", "中国农业银行"}, {"622845", "中国农业银行"},
            {"621700", "中国建设银行"}, {"622700", "中国建设银行"}, {"436742", "中国建设银行"},
            {"621661", "中国银行"}, {"601382", "中国银行"}, {"621785", "中国银行"},
            {"622588", "招商银行"}, {"621485", "招商银行"}, {"621483", "招商银行"},
            {"622260", "交通银行"}, {"622262", "交通银行"},
            {"622155", "平安银行"}, {"621626", "平安银行"},
            {"621799", "中国邮政储蓄银行"}, {"622188", "中国邮政储蓄银行"},
    };

    /** Bank name for a card number, or null when no known prefix matches. */
    static String bankOf(String cardNo) {
        String best = null;
        int bestLen = 0;
        for (String[] bin : BINS) {
            if (cardNo.startsWith(bin[0]) && bin[0].length() > bestLen) {
                best = bin[1];
                bestLen = bin[0].length();
            }
        }
        return best;
    }

    /** Administrative region codes with their names, for the identity stand-in. */
    static final String[][] REGIONS = {
            {"440882", "广东省湛江市雷州市"}, {"450881", "广西壮族自治区贵港市桂平市"}, {"430524", "湖南省邵阳市隆回县"},
            {"360735", "江西省赣州市石城县"}, {"411324", "河南省南阳市镇平县"}, {"510921", "四川省遂宁市蓬溪县"},
    };

    static final String SURNAMES = "王李张刘陈杨黄赵周吴徐孙马朱胡郭";
    static final String[] GIVEN_NAMES = {"伟", "芳", "娜", "敏", "静", "强", "磊", "洋", "艳", "军", "杰", "勇", "丽", "涛", "明", "华"};

    private Catalog() {
    }
}
