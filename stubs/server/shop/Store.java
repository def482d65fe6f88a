// Stand-in of the shop server (api.shop.example): the state it keeps, seeded from shop-data.json, and the shapes it answers with.
package shop;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Predicate;
import java.util.stream.Collectors;

class Store {
	final JSONObject db;
	final Map<String, String> sms = new HashMap<>();
	final Map<String, Integer> lastId = new HashMap<>();

	Store(Path file) throws Exception {
		db = JSON.parseObject(new String(Files.readAllBytes(file), StandardCharsets.UTF_8));
	}

	JSONArray table(String name) {
		JSONArray a = db.getJSONArray(name);
		if (a == null) db.put(name, a = new JSONArray());
		return a;
	}

	List<JSONObject> all(String name) {
		JSONArray a = table(name);
		List<JSONObject> l = new ArrayList<>();
		for (int i = 0; i < a.size(); i++) l.add(a.getJSONObject(i));
		return l;
	}

	List<JSONObject> where(String name, Predicate<JSONObject> p) {
		return all(name).stream().filter(p).collect(Collectors.toList());
	}

	List<JSONObject> where(String name, String key, Object v) {
		return v == null ? new ArrayList<>() : where(name, r -> Objects.equals(String.valueOf(r.get(key)), String.valueOf(v)));
	}

	JSONObject one(String name, String key, Object v) {
		List<JSONObject> l = where(name, key, v);
		return l.isEmpty() ? null : l.get(0);
	}

	JSONObject add(String name, JSONObject row) {
		int id = lastId.getOrDefault(name, all(name).stream().mapToInt(r -> r.getIntValue("id")).max().orElse(0)) + 1;
		lastId.put(name, id);
		row.put("id", id);
		table(name).add(row);
		return row;
	}

	void remove(String name, Predicate<JSONObject> p) {
		table(name).removeIf(o -> p.test((JSONObject) o));
	}

	static String now(String fmt) {
		return new SimpleDateFormat(fmt).format(new Date());
	}

	static JSONObject copy(JSONObject o, String... drop) {
		JSONObject c = new JSONObject(new HashMap<>(o));
		for (String d : drop) c.remove(d);
		return c;
	}

	static List<JSONObject> copies(List<JSONObject> l, String... drop) {
		return l.stream().map(o -> copy(o, drop)).collect(Collectors.toList());
	}

	static JSONObject obj(Object... kv) {
		JSONObject o = new JSONObject();
		for (int i = 0; i < kv.length; i += 2) o.put((String) kv[i], kv[i + 1]);
		return o;
	}

	/** Page 1-based; rows past the end are empty. */
	static JSONObject page(List<?> rows, JSONObject q) {
		int page = Math.max(1, q.getIntValue("page")), size = q.getIntValue("pageSize") > 0 ? q.getIntValue("pageSize") : 10;
		long from = (long) (page - 1) * size;
		List<?> sub = from >= rows.size() ? new ArrayList<>() : rows.subList((int) from, (int) Math.min(rows.size(), from + size));
		return obj("rows", new ArrayList<>(sub), "total", rows.size());
	}

	JSONObject user(JSONObject u) {
		JSONObject c = copy(u, "password");
		c.put("bcount", where("users", "recommendFrom", u.getString("persionId")).size());
		c.put("fanscount", where("fans", "topmenId", u.get("id")).size());
		return c;
	}

	JSONObject brand(JSONObject b) {
		return obj("id", b.get("id"), "nameCn", b.get("nameCn"), "nameEn", b.get("nameEn"), "logoPath", b.get("logoPath"),
				"brandName", b.get("nameCn"), "brandEName", b.get("nameEn"), "brandLogo", b.get("logoPath"),
				"backImgPath", b.get("backImgPath"), "likeCount", b.get("likeCount"));
	}

	JSONObject brandDetail(JSONObject b) {
		JSONObject o = brand(b);
		o.put("desc", b.getString("desc"));
		o.put("catalogList", b.getJSONArray("catalog").stream().map(n -> obj("name", n)).collect(Collectors.toList()));
		o.put("brandSerialList", where("serials", "brandId", b.get("id")).stream().map(s -> serial(s, false)).collect(Collectors.toList()));
		o.put("productCount", where("products", "brandId", b.get("id")).size());
		return o;
	}

	/** Talents recommending a product: those the catalogue names plus those who shared it. */
	List<JSONObject> recommenders(JSONObject p) {
		List<Object> ids = new ArrayList<>(p.getJSONArray("topUsers"));
		for (JSONObject s : where("shares", "productId", p.get("id")))
			if (!ids.contains(s.get("topmenId"))) ids.add(s.get("topmenId"));
		return ids.stream().map(i -> one("users", "id", i)).filter(Objects::nonNull).map(this::user).collect(Collectors.toList());
	}

	JSONObject product(JSONObject p, boolean detail) {
		JSONObject o = copy(p, "topUsers", "productDetailList");
		JSONObject b = one("brands", "id", p.get("brandId"));
		List<JSONObject> top = recommenders(p);
		o.put("logoPath", b == null ? "" : b.getString("logoPath"));
		o.put("upcount", top.size());
		if (detail) {
			o.put("brand", b == null ? null : brand(b));
			o.put("topuserList", top);
			o.put("productDetailList", p.getJSONArray("productDetailList"));
		}
		return o;
	}

	JSONObject serialProduct(JSONObject p, Object serialId) {
		return obj("id", p.get("id"), "productId", p.get("id"), "name", p.get("name"), "productName", p.get("name"),
				"labelName", p.get("labelName"), "suggestedPrice", p.get("suggestedPrice"), "lowestPrice", p.get("lowestPrice"),
				"navigateImg1", p.get("navigateImg1"), "productImgPath", p.get("navigateImg1"), "serialId", serialId);
	}

	List<JSONObject> serialProducts(JSONObject s) {
		return s.getJSONArray("products").stream().map(i -> one("products", "id", i)).filter(Objects::nonNull).collect(Collectors.toList());
	}

	JSONObject serial(JSONObject s, boolean withBrand) {
		JSONObject o = copy(s, "products", "contents", "comments", "brandId");
		o.put("commentCount", s.getJSONArray("comments").size());
		o.put("serialProductList", serialProducts(s).stream().map(p -> serialProduct(p, s.get("id"))).collect(Collectors.toList()));
		o.put("serialContentList", s.getJSONArray("contents"));
		o.put("serialCommentList", s.getJSONArray("comments"));
		JSONObject b = one("brands", "id", s.get("brandId"));
		if (withBrand && b != null) o.put("brand", brand(b));
		return o;
	}

	JSONObject content(JSONObject c) {
		return obj("id", c.get("id"), "productId", c.get("product_id"), "coverImgPath", c.get("coverImgPath"),
				"width", c.get("width"), "height", c.get("height"));
	}

	JSONObject mySerial(JSONObject s, boolean detail) {
		JSONObject o = copy(s);
		if (detail) {
			List<JSONObject> goods = new ArrayList<>();
			for (JSONObject g : where("goods", "topmenserial_id", s.get("id"))) {
				JSONObject p = one("products", "id", g.get("product_id"));
				JSONObject c = copy(g);
				c.put("agio", g.getString("agio"));
				c.put("product", p == null ? null : serialProduct(p, s.get("id")));
				goods.add(c);
			}
			o.put("goodslist", goods);
			o.put("contentlist", where("contents", "topmenserial_id", s.get("id")).stream().map(this::content).collect(Collectors.toList()));
		}
		return o;
	}

	static Comparator<JSONObject> by(String key) {
		return Comparator.comparing(o -> String.valueOf(o.get(key)));
	}
}
