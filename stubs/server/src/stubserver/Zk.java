// Stand-in for the trade-record (zkcm) HTTP service under /zkcm/api/, in the ASP.NET Web API style its
// callers unwrap: query values are URL-safe Base64 (no padding) of UTF-8 text, read from the raw query;
// each reply is the payload serialized once more as a JSON string ("1" is sent as "\"1\""); Add/Update
// carry their photos as the raw POST body ("img&img&-1$sellerImg", Base64).
package stubserver;

import static stubserver.Soap.map;
import static stubserver.Store.*;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Splits the raw query into Base64 values and dispatches on the Controller/Action pair; StubServer
 * calls it while holding the store lock. Record controllers not matched by name are looked up in
 * KINDS, whose field pairs drive List, Add and Update through put, fields and save. A Car/Add
 * without a seller is filed as a clue instead. Uploaded photos are decoded into st.files so
 * StubServer can serve them back. Any RuntimeException thrown while handling a request, such as a
 * missing or malformed query value, ends as the wrapped "-1" reply.
 */
class Zk {
	/** UserType of a shop owner (R.string.dpyh_zkcm); clerks are "2". */
	static final String OWNER = "1";
	static final String SHOP = "RECORDID,SHOPCODE,SHOPNAME,SHOPOWNER,SHOPADDRESS,STARTTIME,ISAUDIT";
	static final String CLERK = "RecordID,UserCode,UserName,Gender,IDCardID,Phone,UserAddress,ShopCode,PhotoPath,UserType,"
			+ "CreateTime,IsAudit,AreaName,PoliceName";
	static final String NOTICE = "RecordID,Title,Content,CreateTime,UpdateTime,InputerName";
	static final String ITEM = "INPUTERCODE:InputerCode INPUTERNAME:InputerName INPUTUNITCODE:InputUnitCode INPUTUNITNAME:InputUnitName";
	static final String SELLER = "SELLERNAME:SellerName IDCARD:IDCard PHONE:Phone ADDRESS:Address";
	/** Record kinds: menu digit, controller, Update query key, item id key, "JSONKEY:ModelField" pairs (same name when one). */
	static final String[][] KINDS = {
		{"1", "Phone", "uPhone", "RECORDID", "PINPAI:PinPai XINHAO:XinHao JIAZHI:JiaZhi BUYTIME:BuyTime CHUANHAO:ChuanHao COLOR:Color "
				+ "INPUTUNITCODE:InputUnitcode"},
		{"2", "Computer", "computer", "RECORDID", "PINPAI:PinPai XINHAO:XinHao SERIALNUMBER:SerialNumber COLOR:Color MACADDR:MACAddr "
				+ "BUYTIME:BuyTime REMARK:Remark DISPLAYERPINPAI:DisplayerPinPai DISPLAYERSIZE:DisplayerSize PRICE:Price"},
		{"3", "Gold", "gold", "RECORDID", "NAME JIAZHI:JiaZhi SL WEIGHT:Weight REMARK:Remark FXTIME:FXTime FXADDRESS:FXAddress TYPE:Type"},
		{"4", "Car", "car", "RECORID", "ISREPAIR:IsRepair ISMANEUVER:IsManeuver WXCX WXJL CARNUMBER:CarNumber FDJH CJH "
				+ "TZREMARK:TZRemark WXSJ"},
		{"5", "Metal", "metal", "RECORDID", "NAME Type SL TSTIME:TSTime REMARK:Remark"},
		{"6", "Junk", "junk", "RECORDID", "WPMC WPLB SL TSSJ TZMS"},
		{"7", "Pawn", "pawn", "RECORDID", "WPMC WPLB SL DDSJ TZMS"},
		{"8", "Other", "other", "RECORDID", "GOODSNAME:GoodsName TYPE:Type COLOR:Color JIAZHI:JiaZhi XINHAO:XinHao TZNUMBER:TZNumber "
				+ "REMARK:Remark TZREMARK:TZRemark RECOVERYTIME:RecoveryTime"}};

	private final Store st;

	Zk(Store st) {
		this.st = st;
	}

	/** path after /zkcm/api/ (Controller/Action), the raw query and the raw body → the reply body. */
	String handle(String path, String rawQuery, String body) {
		Map<String, String> q = new HashMap<>();
		for (String kv : rawQuery == null ? new String[0] : rawQuery.split("&")) {
			int e = kv.indexOf('=');
			if (e > 0) {
				q.put(kv.substring(0, e), kv.substring(e + 1));
			}
		}
		String[] pa = path.split("/");
		String ctl = pa[0], act = pa.length > 1 ? pa[1] : "";
		try {
			switch (ctl + "/" + act) {
			case "User/Login":
				return str(login(dec(q.get("userCode")), dec(q.get("password"))));
			case "User/Update": {
				Map<String, String> u = st.find("zkuser", "RecordID", dec(q.get("recordId")));
				String pwd = dec(q.get("password"));
				if (u == null || pwd.isEmpty()) {
					return str("0");
				}
				u.put("UserPWD", md5(pwd).toUpperCase());
				return str("1");
			}
			case "User/Add":
				return str(addClerk(Json.object(dec(q.get("phone"))), body.trim()));
			case "User/Cancel": {
				Map<String, String> u = st.find("zkuser", "RecordID", dec(q.get("recordId")));
				if (u == null || OWNER.equals(g(u, "UserType")) || "0".equals(g(u, "State"))) {
					return str("0");
				}
				u.put("State", "0");
				return str("1");
			}
			case "Shop/Shops": {
				List<Map<String, String>> l = st.all("shop", "OwnerCode", dec(q.get("userCode")).trim());
				return str(l.isEmpty() ? "0" : Json.write(shape(l, SHOP)));
			}
			case "Shop/List": {
				Map<String, String> shop = st.find("shop", "SHOPCODE", dec(q.get("shopCode")));
				List<Map<String, String>> l = new ArrayList<>();
				for (Map<String, String> u : st.filter("zkuser", r -> shop != null && eq(r, "ShopCode", g(shop, "SHOPCODE"))
						&& !"0".equals(g(r, "State")) && !OWNER.equals(g(r, "UserType")))) {
					Map<String, String> c = new HashMap<>(u);
					c.putAll(police(shop));
					l.add(shape(c, CLERK));
				}
				return l.isEmpty() ? "0" : str(Json.write(l));
			}
			case "Shop/Setting": {
				Map<String, String> u = user(dec(q.get("code"))), shop = st.find("shop", "SHOPCODE", g(u, "ShopCode"));
				String menu = q.getOrDefault("menu", "");
				if (shop == null || !OWNER.equals(g(u, "UserType")) || !menu.matches(",*[1-8][1-8,]*")) {
					return str("0");
				}
				shop.put("Menu", menu);
				return str("1");
			}
			case "Notice/List": {
				List<Map<String, String>> l = newest(new ArrayList<>(st.rows("notice")), "UpdateTime");
				return str(l.isEmpty() ? "-1" : Json.write(map("total", l.size(), "data",
						shape(page(l, q.get("pageSize"), q.get("currentPage")), NOTICE))));
			}
			case "Notice/Top": {
				List<Map<String, String>> l = newest(new ArrayList<>(st.rows("notice")), "UpdateTime");
				return str(Json.write(map("data", shape(l.subList(0, Math.min(1, l.size())), NOTICE))));
			}
			case "Brank/List":
				return str(Json.write(shape(st.rows("brank"), "RecordID,Name,Type,inputtime")));
			case "Brank/Version":
				return "<?xml version=\"1.0\" encoding=\"utf-8\"?><brank><version>" + g(st.find("version", "Name", "brank"), "verCode")
						+ "</version></brank>";
			case "Car/Add":
				// the clue report form posts here too, with no seller
				if (!q.containsKey("seller")) {
					return str(clue(Json.object(dec(q.get("phone"))), body.trim()));
				}
				// fall through: a vehicle record
			default:
				for (String[] k : KINDS) {
					if (!k[1].equals(ctl)) {
						continue;
					}
					if (act.equals("List")) {
						List<Map<String, String>> l = newest(st.filter("record", r -> eq(r, "Kind", k[0])
								&& eq(r, "Shop", dec(q.get("unitCode")))), "CREATETIME");
						return str(Json.write(map("total", l.size(), "data", shape(page(l, q.get("pageSize"), q.get("currentPage")), fields(k)))));
					}
					if (act.equals("Add") || act.equals("Update")) {
						return str(save(k, act.equals("Update"), q.get(act.equals("Add") ? "phone" : k[2]), q.get("seller"), body.trim()));
					}
				}
				return str("-1");
			}
		} catch (RuntimeException e) {
			return str("-1");
		}
	}

	private static String str(String payload) {
		return Json.quote(payload);
	}

	private static String dec(String v) {
		return new String(Base64.getUrlDecoder().decode(v.trim()), StandardCharsets.UTF_8);
	}

	/** A person's trade-record account: the first one not cancelled, else the first. */
	private Map<String, String> user(String code) {
		List<Map<String, String>> l = st.all("zkuser", "UserCode", code.trim());
		for (Map<String, String> r : l) {
			if (!"0".equals(g(r, "State"))) {
				return r;
			}
		}
		return l.isEmpty() ? null : l.get(0);
	}

	/** The police station looking after a shop (PoliceCode, PoliceName) and its area (AreaName). */
	private Map<String, String> police(Map<String, String> shop) {
		Map<String, String> s = st.find("station", "IGUID", g(shop, "Station")), out = new HashMap<>();
		out.put("PoliceCode", g(s, "DeptID"));
		out.put("PoliceName", g(s, "Title"));
		out.put("AreaName", g(st.find("area", "IGUID", g(s, "AreaID")), "AreaName"));
		return out;
	}

	/** Codes: 2 not a clerk, -3 not a member, -4 not real-name verified, -5 shop not approved, -6 clerk not approved, -7 cancelled. */
	private String login(String code, String pwd) {
		Map<String, String> m = st.find("member", "M_NAME", code.trim()), u = user(code);
		if (m == null) {
			return "-3";
		}
		if (!md5(pwd).equalsIgnoreCase(u != null ? g(u, "UserPWD") : g(m, "PWD"))) {
			return "0";
		}
		if (!"1".equals(g(m, "IsReal"))) {
			return "-4";
		}
		if (u == null) {
			return "2";
		}
		Map<String, String> shop = st.find("shop", "SHOPCODE", g(u, "ShopCode"));
		if ("0".equals(g(u, "State"))) {
			return "-7";
		}
		if (!"1".equals(g(u, "IsAudit"))) {
			return "-6";
		}
		if (!"1".equals(g(shop, "ISAUDIT"))) {
			return "-5";
		}
		Map<String, String> b = shape(u, "RecordID,UserCode,UserName,UserPWD,UserType,ShopCode");
		b.putAll(shape(shop, "ShopName@SHOPNAME,ShopAddress@SHOPADDRESS,StartTime@STARTTIME,ShopAudit@ISAUDIT"));
		return Json.write(map("data", List.of(b), "menu", g(shop, "Menu")));
	}

	/** Codes: 1 added (waits for approval), -2 already a clerk there, -3 not a member, -4 not real-name verified. */
	private String addClerk(Map<String, Object> j, String photo) {
		String id = g(j, "IDCARDID").trim().toUpperCase();
		Map<String, String> shop = st.find("shop", "SHOPCODE", g(j, "SHOPCODE")), m = st.find("member", "M_NAME", id);
		if (shop == null) {
			return "0";
		}
		if (m == null) {
			return "-3";
		}
		if (!"1".equals(g(m, "IsReal"))) {
			return "-4";
		}
		if (!st.filter("zkuser", r -> eq(r, "UserCode", id) && eq(r, "ShopCode", g(shop, "SHOPCODE")) && !"0".equals(g(r, "State"))).isEmpty()) {
			return "-2";
		}
		Map<String, String> u = shape(m, "UserCode@M_NAME,UserName@USERNAME,IDCardID@M_NAME,Phone@MOBILE,UserAddress@ADDRESS");
		u.put("RecordID", st.nextId("zkuser", "RecordID"));
		u.put("UserPWD", g(m, "PWD").toUpperCase());
		u.put("Gender", id.length() == 18 && (id.charAt(16) - '0') % 2 == 0 ? "女" : "男");
		u.put("ShopCode", g(shop, "SHOPCODE"));
		u.put("PhotoPath", photo.isEmpty() ? "" : photo("photo/user/" + u.get("RecordID") + ".jpg", photo));
		u.put("UserType", "2");
		u.put("CreateTime", now());
		u.put("IsAudit", "0");
		u.put("State", "1");
		st.add("zkuser", u);
		return "1";
	}

	/** Adds or corrects a record of kind k for an approved, active user of the shop named in the item. */
	private String save(String[] k, boolean update, String item, String seller, String body) {
		Map<String, Object> it = Json.object(dec(item)), se = seller == null ? Map.of() : Json.object(dec(seller));
		String shopCode = g(it, "INPUTUNITCODE");
		Map<String, String> shop = st.find("shop", "SHOPCODE", shopCode), r;
		if (shop == null || st.filter("zkuser", u -> eq(u, "UserCode", g(it, "INPUTERCODE")) && eq(u, "ShopCode", shopCode)
				&& !"0".equals(g(u, "State")) && "1".equals(g(u, "IsAudit"))).isEmpty()) {
			return "0";
		}
		if (update) {
			r = st.filter("record", x -> eq(x, "Kind", k[0]) && eq(x, "RecordID", g(it, k[3])) && eq(x, "Shop", shopCode))
					.stream().findFirst().orElse(null);
			if (r == null) {
				return "0";
			}
		} else {
			r = new LinkedHashMap<>(police(shop));
			r.remove("AreaName");
			String id = st.nextId("record", "RecordID");
			r.putAll(Map.of("Kind", k[0], "Shop", shopCode, "RecordID", id, "RECORID", id, "SellerRID", st.nextId("record", "SellerRID"),
					"CREATETIME", now()));
		}
		put(r, it, ITEM + " " + k[4]);
		put(r, se, SELLER);
		int d = body.indexOf('$');
		List<String> got = new ArrayList<>();
		for (String b : (d < 0 ? body : body.substring(0, d)).split("&")) {
			if (!b.isEmpty() && !b.equals("-1")) {
				got.add(b);
			}
		}
		String dir = "photo/" + k[1].toLowerCase() + "/" + r.get("RecordID") + "_" + st.files.size();
		for (int i = 0; i < 3; i++) {
			r.put(i == 0 ? "PhotoPath" : "PhotoPath" + i, i < got.size() ? photo(dir + "_" + i + ".jpg", got.get(i)) : "");
		}
		if (d >= 0 && d + 1 < body.length()) {
			r.put("PhotoPath3", photo(dir + "_s.jpg", body.substring(d + 1)));
		}
		r.putIfAbsent("PhotoPath3", "");
		if (!update) {
			st.add("record", r);
		}
		return "1";
	}

	/** Keeps a clue report (title, time, content, photos "a&b&c") from an approved, active user of the shop named in it. */
	private String clue(Map<String, Object> j, String body) {
		String shopCode = g(j, "INPUTUNITCODE");
		if (g(j, "TITLE").isEmpty() || st.filter("zkuser", u -> eq(u, "UserCode", g(j, "INPUTERCODE")) && eq(u, "ShopCode", shopCode)
				&& !"0".equals(g(u, "State")) && "1".equals(g(u, "IsAudit"))).isEmpty()) {
			return "0";
		}
		Map<String, String> r = shape(j, "Title@TITLE,FXSJ,Content@CONTENT,InputerCode@INPUTERCODE,InputerName@INPUTERNAME,Shop@INPUTUNITCODE");
		r.put("RecordID", st.nextId("clue", "RecordID"));
		r.put("CREATETIME", now());
		List<String> photos = new ArrayList<>();
		for (String b : body.split("&")) {
			if (!b.isEmpty()) {
				photos.add(photo("photo/clue/" + r.get("RecordID") + "_" + photos.size() + ".jpg", b));
			}
		}
		r.put("Photos", String.join(",", photos));
		st.add("clue", r);
		return "1";
	}

	/** The model fields of kind k. */
	private static String fields(String[] k) {
		StringBuilder sb = new StringBuilder("RecordID,RECORID,SellerRID,CREATETIME,PoliceCode,PoliceName,PhotoPath,PhotoPath1,PhotoPath2,PhotoPath3");
		for (String pair : (ITEM + " " + SELLER + " " + k[4]).split(" ")) {
			sb.append(',').append(pair.substring(pair.indexOf(':') + 1));
		}
		return sb.toString();
	}

	/** Copies "KEY:Field" pairs from the request JSON; fields it does not carry keep their value (or ""). */
	private static void put(Map<String, String> r, Map<String, Object> j, String pairs) {
		for (String pair : pairs.split(" ")) {
			String[] kv = pair.split(":");
			r.put(kv[kv.length - 1], j.containsKey(kv[0]) ? g(j, kv[0]) : r.getOrDefault(kv[kv.length - 1], ""));
		}
	}

	/** Keeps an uploaded photo and returns its path under image_url_zkcm (…/zkcm/). */
	private String photo(String name, String base64) {
		st.files.put("/zkcm/" + name, Base64.getMimeDecoder().decode(base64));
		return name;
	}
}
