// Stand-in of the shop server (api.shop.example): the work of each /front/ endpoint, computed from the state and the request.
package shop;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Collectors;

import static shop.Store.obj;

class Api {
	static class Fail extends RuntimeException {
		final String code;

		Fail(String code, String msg) {
			super(msg);
			this.code = code;
		}
	}

	final Store st;
	final SecureRandom random = new SecureRandom();

	Api(Store st) {
		this.st = st;
	}

	static JSONObject res(String code, String msg, Object data) {
		JSONObject o = obj("result", code, "msg", msg);
		if (data != null) o.put("data", data);
		return o;
	}

	static JSONObject fail(String msg) {
		return res("1", msg, null);
	}

	static void need(boolean ok, String msg) {
		if (!ok) throw new Fail("1", msg);
	}

	static String dec(JSONObject q, String key) {
		String s = q.getString(key);
		if (s == null) return "";
		try {
			return URLDecoder.decode(s, StandardCharsets.UTF_8).trim();
		} catch (IllegalArgumentException e) {
			return s.trim();
		}
	}

	JSONObject user(Object id) {
		JSONObject u = st.one("users", "id", id);
		need(u != null, "用户不存在");
		return u;
	}

	JSONObject get(String table, Object id, String msg) {
		JSONObject o = st.one(table, "id", id);
		need(o != null, msg);
		return o;
	}

	void agio(JSONObject q, JSONObject p) {
		Integer a = q.getInteger("agio");
		need(a != null && a >= 0 && a <= p.getIntValue("threshold"), "降价比例应为0-" + p.getIntValue("threshold") + "的整数");
	}

	void useCode(String phone, String code) {
		need(code != null && code.equals(st.sms.get(phone)), "验证码错误");
		st.sms.remove(phone);
	}

	static boolean phone(String s) {
		return s != null && s.matches("1[3-9]\\d{9}");
	}

	int sum(Object topmenId, String key) {
		return st.where("orders", o -> String.valueOf(topmenId).equals(o.getString("topmenId"))
				&& (o.getIntValue("state") == 2 || o.getIntValue("state") == 3)).stream().mapToInt(o -> o.getIntValue(key)).sum();
	}

	static double distance(double lat1, double lng1, double lat2, double lng2) {
		double r = Math.PI / 180, a = Math.pow(Math.sin((lat2 - lat1) * r / 2), 2)
				+ Math.cos(lat1 * r) * Math.cos(lat2 * r) * Math.pow(Math.sin((lng2 - lng1) * r / 2), 2);
		return 2 * 6371000 * Math.asin(Math.sqrt(a));
	}

	/** Answers one request; null for an unknown endpoint. */
	synchronized JSONObject call(String ep, JSONObject q) {
		try {
			return answer(ep, q);
		} catch (Fail f) {
			return res(f.code, f.getMessage(), null);
		}
	}

	JSONObject answer(String ep, JSONObject q) {
		JSONObject u, p, s;
		switch (ep) {
		case "topmen/login.do":
			u = st.one("users", "accountNo", q.getString("accountNo"));
			need(u != null && u.getString("password").equalsIgnoreCase(q.getString("password")), "账号或密码错误");
			u.put("lastLoginDate", Store.now("yyyy-MM-dd HH:mm:ss"));
			return res("0", "登录成功", st.user(u));
		case "topmen/isregister.do":
			return st.one("users", "accountNo", q.getString("accountNo")) != null ? res("-2", "该手机号已注册", null) : res("0", "该手机号未注册", null);
		case "topmen/sendValidCode.do":
			need(phone(q.getString("accountNo")), "请输入正确的手机号");
			st.sms.put(q.getString("accountNo"), String.format("%06d", random.nextInt(1000000)));
			return res("0", "验证码已发送", null);
		case "topmen/userregister.do": {
			String phone = q.getString("accountNo"), nick = dec(q, "nickName"), from = q.getString("recommendFrom");
			need(phone(phone), "请输入正确的手机号码");
			need(st.one("users", "accountNo", phone) == null, "该手机号已注册");
			need(q.getString("password") != null && !q.getString("password").isEmpty(), "请输入密码");
			need(!nick.isEmpty(), "请输入昵称");
			need(from == null || from.isEmpty() || st.one("users", "persionId", from) != null, "邀请码不存在");
			useCode(phone, q.getString("validCode"));
			u = st.add("users", obj("accountNo", phone, "password", q.getString("password"), "nickName", nick, "state", 1, "isok", 0,
					"money", 0, "synopsis", "", "urlHeader", q.getString("urlHeader") == null ? "" : q.getString("urlHeader"),
					"recommendFrom", from == null ? "" : from, "registerDate", Store.now("yyyy-MM-dd HH:mm:ss"), "enddate", "", "sex", 0));
			u.put("persionId", String.valueOf(100000 + u.getIntValue("id")));
			return res("0", "注册成功", st.user(u));
		}
		case "topmen/accountnoselect.do":
			u = st.one("users", "accountNo", q.getString("accountNo"));
			return u == null ? res("-2", "该账号不存在，请确认后重新输入!", null) : res("0", "查询成功", st.user(u));
		case "topmen/usercadeActivation.do": {
			u = st.one("users", "id", q.get("topmenId"));
			if (u == null) return res("-2", "该账号不存在，请确认后重新输入!", null);
			JSONObject c = st.one("activationCodes", "code", q.getString("usercade"));
			need(c != null && c.get("usedBy") == null, "激活码无效或已被使用");
			LocalDate from = LocalDate.now(), end = u.getString("enddate") == null || u.getString("enddate").isEmpty() ? from : LocalDate.parse(u.getString("enddate"));
			u.put("enddate", (end.isAfter(from) ? end : from).plusDays(c.getIntValue("days")).toString());
			u.put("isok", 1);
			c.put("usedBy", u.get("id"));
			return res("0", "您的账号已激活", st.user(u));
		}
		case "order/createOrder.do": {
			u = user(q.get("opentopmenid"));
			if (u.getIntValue("isok") == 1) return res("0", "该账号已激活", obj("message", "该账号已激活，无需支付"));
			JSONArray items = q.getJSONArray("inventoryList");
			need(items != null && !items.isEmpty(), "请选择商品");
			int total = 0;
			for (int i = 0; i < items.size(); i++) {
				JSONObject it = items.getJSONObject(i), inv = get("inventory", it.get("inventoryId"), "商品不存在");
				need(it.getIntValue("quantity") > 0, "数量错误");
				total += inv.getIntValue("price") * it.getIntValue("quantity");
			}
			JSONObject o = st.add("payOrders", obj("topmenId", u.get("id"), "totalFee", total, "state", 1, "deliveryWay", q.get("deliveryWay"),
					"inventoryList", items, "createDate", Store.now("yyyy-MM-dd HH:mm:ss")));
			o.put("orderSn", "YG" + Store.now("yyyyMMddHHmmss") + o.getIntValue("id"));
			return res("0", "下单成功", obj("orderSn", o.get("orderSn"), "totalFee", total));
		}
		case "topmen/resetPass.do":
			u = st.one("users", "accountNo", q.getString("accountNo"));
			need(u != null, "该手机号还未注册");
			need(q.getString("password") != null && !q.getString("password").isEmpty(), "请输入密码");
			useCode(u.getString("accountNo"), q.getString("validCode"));
			u.put("password", q.getString("password"));
			return res("0", "修改密码成功", null);
		case "topmen/topmenupdating.do":
			return res("0", "查询成功", obj("version", st.db.getIntValue("appVersion")));
		case "topmen/phoneselect.do":
			return res("0", "查询成功", st.user(user(q.get("id"))));
		case "topmen/updateHeader.do":
		case "topmen/modifieddatanickName.do":
		case "topmen/modificationsynopsis.do": {
			String key = ep.contains("Header") ? "urlHeader" : ep.contains("nickName") ? "nickName" : "synopsis";
			u = user(q.get("id"));
			String v = key.equals("urlHeader") ? q.getString(key) : dec(q, key);
			need(v != null && !v.isEmpty(), key.equals("urlHeader") ? "请选择头像" : key.equals("nickName") ? "昵称不能为空" : "个人简介不能为空");
			u.put(key, v);
			return res("0", key.equals("nickName") ? "修改昵称成功" : "修改成功", st.user(u));
		}
		case "topmen/countfans.do":
			return res("0", "查询成功", st.where("fans", "topmenId", user(q.get("topmen_id")).get("id")).size());
		case "topmen/fans.do":
			return res("0", "查询成功", Store.copies(st.where("fans", "topmenId", user(q.get("topmen_id")).get("id")), "topmenId"));
		case "topmen/selectinvite.do":
			u = user(q.get("id"));
			return res("0", "查询成功", Store.page(st.where("users", "recommendFrom", u.getString("persionId")).stream()
					.sorted(Comparator.comparingInt(o -> o.getIntValue("id"))).map(st::user).collect(Collectors.toList()), q));
		case "ordercomm/SumTotalFee.do":
			return res("0", "查询成功", obj("totalFee", sum(user(q.get("topmenId")).get("id"), "totalFee")));
		case "ordercomm/SumTopmenfee.do":
			return res("0", "查询成功", obj("topmenfee", sum(user(q.get("topmenId")).get("id"), "topmenFee")));
		case "topmen/countcard.do":
			return res("0", "查询成功", st.where("cards", "topmenId", user(q.get("topmen_id")).get("id")).size());
		case "topmen/selectbankcard.do":
			return res("0", "查询成功", Store.copies(st.where("cards", "topmenId", user(q.get("topmen_id")).get("id")), "topmenId"));
		case "topmen/addbankcard.do": {
			JSONObject owner = user(q.get("topmen_id"));
			String name = dec(q, "name"), card = dec(q, "bankcard").replace(" ", ""), bank = dec(q, "bankopen");
			need(!name.isEmpty() && !card.isEmpty() && !bank.isEmpty(), "此三项为必须输入项");
			need(card.matches("\\d{12,19}"), "请输入正确的银行卡号");
			need(st.where("cards", c -> c.get("topmenId").equals(owner.get("id")) && card.equals(c.getString("bankcard"))).isEmpty(), "该银行卡已添加");
			JSONObject c = st.add("cards", obj("topmenId", owner.get("id"), "name", name, "bankcard", card, "bankopen", bank));
			return res("0", "添加成功", Store.copy(c, "topmenId"));
		}
		case "topmen/delbank.do":
			get("cards", q.get("id"), "银行卡不存在");
			st.remove("cards", c -> c.getString("id").equals(q.getString("id")));
			return res("0", "删除成功", null);
		case "topmen/drawings.do": {
			u = user(q.get("topmen_id"));
			int money = q.getIntValue("money");
			need(money > 0, "请输入正确的提现金额");
			need(money <= u.getIntValue("money"), "余额不足");
			JSONObject c = st.one("cards", "id", q.get("bankid"));
			need(c != null && c.get("topmenId").equals(u.get("id")), "请选择银行卡");
			u.put("money", u.getIntValue("money") - money);
			st.add("journal", obj("topmenId", u.get("id"), "state", 2, "money", money, "bankid", c.get("id"),
					"operationtime", Store.now("yyyy-MM-dd HH:mm:ss") + ".0"));
			return res("0", "申请提现成功", obj("money", u.get("money")));
		}
		case "topmen/journal.do":
			return res("0", "查询成功", Store.copies(st.where("journal", "topmenId", user(q.get("topmen_id")).get("id")).stream()
					.sorted(Store.by("operationtime").reversed()).collect(Collectors.toList()), "topmenId"));
		case "topmen/showbrand.do": {
			Map<String, List<JSONObject>> letters = new TreeMap<>();
			for (JSONObject b : st.all("brands").stream().sorted(Store.by("nameEn")).collect(Collectors.toList())) {
				char c = Character.toUpperCase(b.getString("nameEn").charAt(0));
				letters.computeIfAbsent(c >= 'A' && c <= 'Z' ? String.valueOf(c) : "#", k -> new ArrayList<>()).add(obj("brandID", b.get("id"),
						"brandName", b.get("nameCn"), "brandEName", b.get("nameEn"), "brandLogo", b.get("logoPath"), "isLike", "N", "likeCount", b.get("likeCount")));
			}
			JSONObject data = new JSONObject();
			data.putAll(letters);
			return res("0", "查询成功", data);
		}
		case "brand/detail/search.do":
			return res("0", "查询成功", st.brandDetail(get("brands", q.get("id"), "品牌不存在")));
		case "store/Info/getList.do": {
			get("brands", q.get("brandId"), "品牌不存在");
			JSONObject origin = q.containsKey("lat") && q.containsKey("lng") ? q : st.db.getJSONObject("origin");
			List<JSONObject> stores = st.where("stores", "brandId", q.get("brandId")).stream().map(o -> {
				JSONObject c = Store.copy(o, "brandId");
				c.put("distance", Math.round(distance(origin.getDoubleValue("lat"), origin.getDoubleValue("lng"), o.getDoubleValue("lat"), o.getDoubleValue("lng"))));
				return c;
			}).sorted(Comparator.comparingLong(o -> o.getLongValue("distance"))).collect(Collectors.toList());
			JSONObject pg = Store.page(stores, q);
			return res("0", "查询成功", obj("storeList", pg.get("rows"), "total", pg.get("total")));
		}
		case "topmen/showproduct.do":
			return res("0", "查询成功", Store.page(products(q).stream().map(o -> st.product(o, false)).collect(Collectors.toList()), q));
		case "topmen/showproductone.do":
			return res("0", "查询成功", st.product(get("products", q.get("id"), "商品不存在"), true));
		case "topmen/topmengoods.do": {
			u = user(q.get("topmen_id"));
			p = get("products", q.get("productid"), "商品不存在");
			agio(q, p);
			JSONObject sh = st.add("shares", obj("topmenId", u.get("id"), "productId", p.get("id"), "agio", q.getIntValue("agio"),
					"createTime", Store.now("yyyy-MM-dd HH:mm:ss")));
			return res("0", "分享成功", obj("id", sh.get("id")));
		}
		case "serial/getSerial.do":
			return res("0", "查询成功", Store.page(st.all("serials").stream().sorted(Comparator.comparingInt((JSONObject o) -> o.getIntValue("id")).reversed())
					.map(o -> st.serial(o, true)).collect(Collectors.toList()), q));
		case "serial/Info/get.do":
			return res("0", "查询成功", st.serial(get("serials", q.get("id"), "期资讯不存在"), true));
		case "topmenserial/showtopmenseriallist.do": {
			JSONObject me = st.user(user(q.get("topmen_id")));
			return res("0", "查询成功", Store.page(st.where("mySerials", "topmenId", me.get("id")).stream()
					.filter(o -> o.getIntValue("display") == 1).sorted(Comparator.comparingInt((JSONObject o) -> o.getIntValue("id")).reversed())
					.map(o -> obj("topmenserial", st.mySerial(o, false), "topmenserial_id", o.get("id"), "topmenuser", me)).collect(Collectors.toList()), q));
		}
		case "topmenserial/showserial.do":
			return res("0", "查询成功", st.mySerial(get("mySerials", q.get("id"), "期资讯不存在"), true));
		case "topmenserial/intopmenserial.do": {
			u = user(q.get("topmenId"));
			String title = dec(q, "title"), cover = q.getString("coverImgPath");
			need(!title.isEmpty(), "请输入标题");
			need(cover != null && !cover.isEmpty(), "请选择期封面图片");
			s = st.add("mySerials", obj("topmenId", u.get("id"), "title", title, "coverImgPath", cover, "createTime", Store.now("yyyy-MM-dd HH:mm:ss"),
					"display", 0, "seecount", 0, "likecount", 0, "commentcount", 0));
			return res("0", "创建成功", st.mySerial(s, true));
		}
		case "topmenserial/inserialgoods.do":
			s = get("mySerials", q.get("topmenserial_id"), "期资讯不存在");
			p = get("products", q.get("product_id"), "商品不存在");
			agio(q, p);
			return res("0", "添加成功", obj("id", st.add("goods", obj("topmenserial_id", s.get("id"), "product_id", p.get("id"),
					"agio", q.getIntValue("agio"))).get("id")));
		case "topmenserial/inserialcontent.do":
			s = get("mySerials", q.get("topmenserial_id"), "期资讯不存在");
			p = get("products", q.get("product_id"), "商品不存在");
			need(q.getString("coverImgPath") != null && !q.getString("coverImgPath").isEmpty(), "请选择图片");
			return res("0", "添加成功", obj("id", st.add("contents", obj("topmenserial_id", s.get("id"), "product_id", p.get("id"),
					"coverImgPath", q.getString("coverImgPath"), "width", q.getIntValue("width"), "height", q.getIntValue("height"))).get("id")));
		case "topmenserial/deletecontent.do":
			get("contents", q.get("id"), "图片不存在");
			st.remove("contents", c -> c.getString("id").equals(q.getString("id")));
			return res("0", "删除成功", null);
		case "topmenserial/deletegoods.do": {
			JSONObject g = get("goods", q.get("id"), "商品不存在");
			st.remove("goods", c -> c == g);
			if (st.where("goods", o -> o.get("topmenserial_id").equals(g.get("topmenserial_id")) && o.get("product_id").equals(g.get("product_id"))).isEmpty())
				st.remove("contents", c -> c.get("topmenserial_id").equals(g.get("topmenserial_id")) && c.get("product_id").equals(g.get("product_id")));
			return res("0", "删除成功", null);
		}
		case "topmenserial/senttopmenserial.do":
			s = get("mySerials", q.get("topmenserial_id"), "期资讯不存在");
			need(s.getString("topmenId").equals(q.getString("topmen_id")), "期资讯不存在");
			need(!st.where("goods", "topmenserial_id", s.get("id")).isEmpty(), "请先添加商品");
			s.put("display", 1);
			return res("0", "发布成功", st.mySerial(s, false));
		case "topmenserial/deleteserial.do": {
			JSONObject d = get("mySerials", q.get("id"), "期资讯不存在");
			st.remove("mySerials", c -> c == d);
			st.remove("goods", c -> c.get("topmenserial_id").equals(d.get("id")));
			st.remove("contents", c -> c.get("topmenserial_id").equals(d.get("id")));
			return res("0", "删除成功", null);
		}
		case "order/showOrderAll.do":
			return res("0", "查询成功", Store.page(Store.copies(st.where("orders", "topmenId", user(q.get("topmen_id")).get("id")).stream()
					.sorted(Store.by("createDate").reversed()).collect(Collectors.toList()), "topmenId"), q));
		default:
			return null;
		}
	}

	/** showproduct.do: one scope (official serial, own serial, keyword or brand), then price range and order. */
	List<JSONObject> products(JSONObject q) {
		List<JSONObject> l;
		if (q.containsKey("serialid")) l = st.serialProducts(get("serials", q.get("serialid"), "期资讯不存在"));
		else if (q.containsKey("topmenserialid")) {
			get("mySerials", q.get("topmenserialid"), "期资讯不存在");
			l = st.where("goods", "topmenserial_id", q.get("topmenserialid")).stream().map(g -> g.get("product_id")).distinct()
					.map(i -> st.one("products", "id", i)).filter(o -> o != null).collect(Collectors.toList());
		} else l = st.all("products");
		String kw = dec(q, "searchKeyWords").toLowerCase();
		if (!kw.isEmpty()) l = l.stream().filter(p -> {
			JSONObject b = st.one("brands", "id", p.get("brandId"));
			String text = (p.getString("name") + " " + p.getString("labelName") + " " + p.getString("searchKeyWords")
					+ (b == null ? "" : " " + b.getString("nameCn") + " " + b.getString("nameEn"))).toLowerCase();
			for (String w : kw.split("\\s+"))
				if (!text.contains(w)) return false;
			return true;
		}).collect(Collectors.toList());
		if (q.containsKey("brandId")) l = l.stream().filter(p -> p.getString("brandId").equals(q.getString("brandId"))).collect(Collectors.toList());
		int min = q.getIntValue("minPrice"), max = q.getIntValue("maxPrice");
		l = l.stream().filter(p -> p.getIntValue("lowestPrice") >= min && (max <= 0 || p.getIntValue("lowestPrice") <= max)).collect(Collectors.toList());
		if ("lowestprice".equalsIgnoreCase(q.getString("sort"))) {
			Comparator<JSONObject> c = Comparator.comparingInt(p -> p.getIntValue("lowestPrice"));
			l.sort("desc".equalsIgnoreCase(q.getString("order")) ? c.reversed() : c);
		}
		return l;
	}
}
