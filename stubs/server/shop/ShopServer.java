// Stand-in of the shop server (api.shop.example): http on 80 and https on 443, AES request payloads, plain JSON answers.
package shop;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ShopServer {
	static final String KEY = "1234567890abcdef";
	static Api api;
	static File uploads;
	static int uploaded;

	public static void main(String[] args) throws Exception {
		String data = args.length > 0 ? args[0] : System.getProperty("shop.data", "stubs/server/shop-data.json");
		api = new Api(new Store(Paths.get(data)));
		uploads = new File(System.getProperty("shop.upload", new File(System.getProperty("java.io.tmpdir"), "shop-upload").getPath()), "upload");
		uploads.mkdirs();
		InetAddress host = InetAddress.getByName("api.shop.example");
		start(HttpServer.create(new InetSocketAddress(host, 80), 0));
		String ks = System.getProperty("shop.keystore");
		if (ks != null) {
			char[] pass = System.getProperty("shop.storepass", "changeit").toCharArray();
			KeyStore store = KeyStore.getInstance("PKCS12");
			try (InputStream in = new FileInputStream(ks)) {
				store.load(in, pass);
			}
			KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
			kmf.init(store, pass);
			SSLContext ssl = SSLContext.getInstance("TLS");
			ssl.init(kmf.getKeyManagers(), null, null);
			HttpsServer https = HttpsServer.create(new InetSocketAddress(host, 443), 0);
			https.setHttpsConfigurator(new HttpsConfigurator(ssl));
			start(https);
		}
		System.out.println("shop server stand-in ready on api.shop.example (" + host.getHostAddress() + "): http 80" + (ks != null ? ", https 443" : ""));
	}

	static void start(HttpServer s) {
		s.createContext("/front/", ShopServer::front);
		s.createContext("/stub/sms", ShopServer::sms);
		s.setExecutor(Executors.newFixedThreadPool(4));
		s.start();
	}

	static void front(HttpExchange ex) throws IOException {
		JSONObject answer;
		try {
			String ep = ex.getRequestURI().getPath().substring("/front/".length());
			byte[] body = ex.getRequestBody().readAllBytes();
			String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
			if (type.startsWith("multipart/form-data")) answer = upload(ep, body, type);
			else {
				Map<String, String> form = new HashMap<>();
				for (String kv : new String(body, StandardCharsets.ISO_8859_1).split("&")) {
					int i = kv.indexOf('=');
					if (i > 0) form.put(URLDecoder.decode(kv.substring(0, i), StandardCharsets.UTF_8), URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
				}
				JSONObject q = decrypt(form.get("data"));
				answer = q == null ? Api.fail("请求数据无效") : api.call(ep, q);
			}
		} catch (Exception e) {
			e.printStackTrace();
			answer = Api.fail("服务器错误");
		}
		send(ex, answer == null ? 404 : 200, "application/json;charset=UTF-8",
				JSON.toJSONString(answer == null ? Api.fail("接口不存在") : answer, SerializerFeature.DisableCircularReferenceDetect));
	}

	static JSONObject decrypt(String data) {
		if (data == null) return null;
		try {
			Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
			c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY.getBytes(StandardCharsets.UTF_8), "AES"));
			Object o = JSON.parse(new String(c.doFinal(Base64.getMimeDecoder().decode(data.replace(' ', '+'))), StandardCharsets.UTF_8));
			return o instanceof JSONObject ? (JSONObject) o : null;
		} catch (Exception e) {
			return null;
		}
	}

	/** Multipart with a file part "imgfile" (and an optional encrypted "data" part); the stored path goes in msg. */
	static JSONObject upload(String ep, byte[] body, String type) throws IOException {
		if (!ep.equals("topmenserial/imgupload.do")) return Api.fail("请求数据无效");
		Matcher bm = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
		if (!bm.find()) return Api.fail("请求数据无效");
		byte[] delim = ("--" + bm.group(1)).getBytes(StandardCharsets.ISO_8859_1);
		Map<String, byte[]> parts = new HashMap<>();
		String fileName = "";
		for (int at = indexOf(body, delim, 0); at >= 0; ) {
			int start = at + delim.length + 2, next = indexOf(body, delim, start);
			if (next < 0 || body[at + delim.length] == '-') break;
			int head = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
			String headers = new String(body, start, head - start, StandardCharsets.UTF_8);
			Matcher n = Pattern.compile("name=\"([^\"]*)\"").matcher(headers), f = Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
			if (n.find()) {
				parts.put(n.group(1), java.util.Arrays.copyOfRange(body, head + 4, next - 2));
				if (n.group(1).equals("imgfile") && f.find()) fileName = f.group(1);
			}
			at = next;
		}
		if (parts.containsKey("data") && decrypt(new String(parts.get("data"), StandardCharsets.UTF_8)) == null) return Api.fail("请求数据无效");
		byte[] img = parts.get("imgfile");
		if (img == null || img.length == 0) return Api.fail("请选择图片");
		String ext = fileName.matches(".*\\.\\w{1,5}") ? fileName.substring(fileName.lastIndexOf('.') + 1).toLowerCase() : "jpg";
		String name;
		synchronized (ShopServer.class) {
			do name = ++uploaded + "." + ext; while (new File(uploads, name).exists());
			Files.write(new File(uploads, name).toPath(), img);
		}
		return Api.res("0", "upload/" + name, null);
	}

	static int indexOf(byte[] b, byte[] p, int from) {
		outer:
		for (int i = Math.max(0, from); i <= b.length - p.length; i++) {
			for (int j = 0; j < p.length; j++)
				if (b[i + j] != p[j]) continue outer;
			return i;
		}
		return -1;
	}

	/** Test hook: the latest SMS code sent to ?phone=, as plain text. */
	static void sms(HttpExchange ex) throws IOException {
		String query = ex.getRequestURI().getRawQuery(), phone = "";
		for (String kv : query == null ? new String[0] : query.split("&"))
			if (kv.startsWith("phone=")) phone = URLDecoder.decode(kv.substring(6), StandardCharsets.UTF_8);
		String code;
		synchronized (api) {
			code = api.st.sms.get(phone);
		}
		send(ex, code == null ? 404 : 200, "text/plain;charset=UTF-8", code == null ? "no code" : code);
	}

	static void send(HttpExchange ex, int status, String type, String text) throws IOException {
		byte[] out = text.getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, out.length);
		try (OutputStream os = ex.getResponseBody()) {
			os.write(out);
		}
	}
}
