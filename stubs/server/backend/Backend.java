/*
 * Stand-in for the app's backend server, which can't be had here: a small working replacement that
 * answers every action the app posts to CommonData.SERVER_ADDRESS (see shared/BACKEND.md), on state
 * kept in memory and seeded from seed.json beside this file. Sending an SMS is a gateway's work: the
 * codes it issues are printed and kept, and smsCode(phone) gives them to tests.
 * Run alone: its main() prints the address to put in CommonData.SERVER_ADDRESS.
 */
package backend;

import com.elriza.ptju.utils.DESUtil;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Backend {

	private static final String ROOT = "/console/api/";

	/** Users by phone: password, realName, fieldId, studentCard, score, defaultCvId, online. */
	public final Map<String, Map<String, String>> users = new HashMap<>();
	/** SMS codes issued, by phone. */
	private final Map<String, String> smsCodes = new HashMap<>();
	/** Uploaded and served files, by key (the path below ROOT). */
	public final Map<String, byte[]> files = new HashMap<>();
	/** Feedback texts, "phone: content". */
	public final List<String> feedback = new ArrayList<>();
	/** Favourite and applied job ids, by phone; an application maps to its status. */
	public final Map<String, List<String>> favorites = new HashMap<>();
	public final Map<String, Map<String, String>> applications = new HashMap<>();
	/** Bids: jobId, phone, price, content. */
	public final List<Map<String, String>> bids = new ArrayList<>();
	/** Résumés by cvId; each holds the phone of its owner. */
	public final Map<String, Map<String, String>> cvs = new LinkedHashMap<>();
	/** The newest app version, and the APK served for it. */
	public volatile String latestVersion = "1.1";

	/**
	 * Seeded lists. Each comment holds the phone it is about and, under "by", the phone that wrote it,
	 * with their names under "name" and "byName"; each small party (activity) its owner's phone.
	 */
	private final JSONArray regions, jobs, ads, articles, experts, activities, comments;
	private final HttpServer server;
	private final Random random = new Random();

	public Backend(int port) throws IOException, JSONException {
		JSONObject seed = new JSONObject(read(Backend.class.getResourceAsStream("seed.json")));
		regions = seed.getJSONArray("regions");
		jobs = seed.getJSONArray("jobs");
		ads = seed.getJSONArray("ads");
		articles = seed.getJSONArray("articles");
		experts = seed.getJSONArray("experts");
		activities = seed.getJSONArray("activities");
		comments = seed.getJSONArray("comments");
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	public static void main(String[] args) throws Exception {
		Backend backend = new Backend(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
		System.out.println("backend at " + backend.address());
	}

	public String address() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + ROOT;
	}

	public synchronized String smsCode(String phone) {
		return smsCodes.get(phone);
	}

	public void stop() {
		server.stop(0);
	}

	private void handle(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath();
		try {
			if (!path.startsWith(ROOT)) {
				send(ex, 404, "text/plain", new byte[0]);
				return;
			}
			String action = path.substring(ROOT.length()).replaceAll("^/+", "");
			if ("GET".equals(ex.getRequestMethod())) {
				byte[] file;
				synchronized (this) {
					file = files.get(action);
				}
				send(ex, file == null ? 404 : 200, "application/octet-stream", file == null ? new byte[0] : file);
				return;
			}
			byte[] body = readBytes(ex.getRequestBody());
			String type = ex.getRequestHeaders().getFirst("Content-Type");
			Map<String, String> form = new HashMap<>();
			Map<String, byte[]> parts = new HashMap<>();
			if (type != null && type.startsWith("multipart/form-data")) {
				parseMultipart(body, type.replaceAll(".*boundary=([^;]+).*", "$1"), form, parts);
			} else {
				parseForm(new String(body, StandardCharsets.UTF_8), form);
			}
			JSONObject answer;
			synchronized (this) {
				answer = answer(action, form, parts);
			}
			send(ex, 200, "application/json; charset=UTF-8", answer.toString().getBytes(StandardCharsets.UTF_8));
		} catch (Exception e) {
			e.printStackTrace();
			send(ex, 500, "text/plain", new byte[0]);
		}
	}

	private JSONObject answer(String action, Map<String, String> f, Map<String, byte[]> parts) throws Exception {
		String phone = f.get("phone");
		Map<String, String> user = users.get(phone);
		switch (action) {
		case "common/getRegisterSmsCode":
		case "common/getResetPswSmsCode": {
			String to = decrypt(phone);
			if (action.contains("Reset") && !users.containsKey(to)) {
				return fail("该手机号未注册");
			}
			String code = String.format("%06d", random.nextInt(1000000));
			smsCodes.put(to, code);
			System.out.println("SMS to " + to + ": " + code);
			return ok("验证码已发送");
		}
		case "student/register":
			if (users.containsKey(phone)) {
				return fail("该手机号已注册");
			}
			if (!takeCode(phone, f.get("smsCode"))) {
				return fail("验证码错误");
			}
			user = new HashMap<>();
			user.put("password", f.get("password"));
			user.put("score", "0");
			user.put("defaultCvId", "-1");
			users.put(phone, user);
			return ok("注册成功");
		case "student/login":
			if (user == null || !user.get("password").equals(f.get("password"))) {
				return fail("手机号或密码错误");
			}
			user.put("online", "Y");
			return ok("登录成功");
		case "common/resetPassword":
			if (user == null || !takeCode(phone, f.get("smsCode"))) {
				return fail("验证码错误");
			}
			user.put("password", decrypt(f.get("newPassword")));
			return ok("密码已重置");
		case "common/saveFeedback":
			feedback.add(phone + ": " + f.get("content"));
			return ok("感谢您的反馈");
		case "student/checkVersion": {
			boolean newer = compareVersions(latestVersion, f.get("version")) > 0;
			String key = "files/ptju-" + latestVersion + ".apk";
			// The update package stored here is only a short line of text, not an APK as a real
			// update would be. A client that downloads it gets bytes it cannot install. The entry
			// is rewritten under the current latestVersion on every version check, even when the
			// client is already up to date.
			files.put(key, ("ptju " + latestVersion + " update package").getBytes(StandardCharsets.UTF_8));
			JSONObject data = new JSONObject().put("isNeed", newer ? "Y" : "N").put("url", newer ? address() + key : "");
			return ok(data);
		}
		case "common/getRegionList":
			return ok(select(regions, "parentId", f.get("parentId")));
		case "common/getAdvertisementList":
			return ok(select(ads, "regionId", f.get("regionId")));
		case "common/uploadFile": {
			byte[] file = parts.get("file");
			if (file == null) {
				return fail("没有文件");
			}
			String key = "files/" + (files.size() + 1) + "-" + f.get("file");
			files.put(key, file);
			return ok(key);
		}
		default:
		}
		if (user == null) {
			return fail("请先登录");
		}
		return userAnswer(action, f, phone, user);
	}

	/** The actions of a registered user. */
	private JSONObject userAnswer(String action, Map<String, String> f, String phone, Map<String, String> user)
			throws Exception {
		String jobId = f.get("jobId");
		switch (action) {
		case "student/logout":
			user.remove("online");
			return ok("退出成功");
		case "student/updateProfile":
			user.put("realName", f.get("realName"));
			user.put("fieldId", f.get("fieldId"));
			if (f.containsKey("studentCard")) {
				user.put("studentCard", f.get("studentCard"));
			}
			return ok("保存成功");
		case "student/getProfile":
			return ok(new JSONObject().put("realName", str(user.get("realName"))).put("score", user.get("score"))
					.put("defaultCvId", user.get("defaultCvId")));
		case "student/mayInterestList": {
			List<String> fields = csv(user.get("fieldId"));
			List<JSONObject> list = new ArrayList<>();
			for (JSONObject job : objects(jobs)) {
				if (!Collections.disjoint(fields, csv(job.getString("fieldId")))) {
					list.add(job);
				}
			}
			return ok(page(list, f));
		}
		case "student/jobList":
			return ok(page(search(new JSONObject(str(f.get("searchValue")))), f));
		case "student/jobDetail":
			return job(jobId) == null ? fail("没有这个职位") : ok(job(jobId));
		case "student/saveFavorite":
			if (job(jobId) == null || listOf(favorites, phone).contains(jobId)) {
				return fail("收藏失败");
			}
			listOf(favorites, phone).add(jobId);
			return ok("收藏成功");
		case "student/favoriteList":
			return ok(jobsOf(listOf(favorites, phone), null));
		case "student/applyJob":
			if (job(jobId) == null || mapOf(applications, phone).containsKey(jobId)) {
				return fail("报名失败");
			}
			mapOf(applications, phone).put(jobId, "apply");
			return ok("报名成功");
		case "student/myApplyList":
			return ok(jobsOf(new ArrayList<>(mapOf(applications, phone).keySet()), mapOf(applications, phone)));
		case "student/applyAuction": {
			if (job(jobId) == null || str(f.get("price")).isEmpty()) {
				return fail("竞价失败");
			}
			Map<String, String> bid = new HashMap<>();
			bid.put("jobId", jobId);
			bid.put("phone", phone);
			bid.put("price", f.get("price"));
			bid.put("content", f.get("content"));
			bids.add(bid);
			return ok("竞价成功");
		}
		case "student/beCommentedList":
			return ok(comments("phone", phone, "byName"));
		case "student/myCommentList":
			return ok(comments("by", phone, "name"));
		case "student/saveCV":
		case "student/updateCV": {
			String cvId = f.get("cvId");
			if ("student/saveCV".equals(action)) {
				cvId = String.valueOf(cvs.size() + 1);
				user.put("defaultCvId", cvId);
			} else if (!cvs.containsKey(cvId) || !phone.equals(cvs.get(cvId).get("phone"))) {
				return fail("没有这份简历");
			}
			Map<String, String> cv = new HashMap<>(f);
			cv.put("cvId", cvId);
			cvs.put(cvId, cv);
			return ok(cvId);
		}
		case "student/cvDetail": {
			Map<String, String> cv = cvs.get(f.get("cvId"));
			return cv == null ? fail("没有这份简历") : ok(new JSONObject(cv));
		}
		case "student/saveArticle": {
			if (str(f.get("title")).isEmpty()) {
				return fail("标题不能为空");
			}
			Map<String, String> cv = cvs.get(user.get("defaultCvId"));
			JSONObject article = new JSONObject().put("id", String.valueOf(articles.length() + 1))
					.put("nickname", str(user.get("realName")))
					.put("gender", cv == null ? "" : str(cv.get("gender"))).put("avatar", "")
					.put("score", user.get("score")).put("slogan", f.get("content")).put("title", f.get("title"));
			articles.put(article);
			return ok("发表成功");
		}
		case "student/articleList":
			return ok(articles);
		case "student/topList":
			return ok(f.containsKey("type") && !"all".equals(f.get("type")) ? select(experts, "type", f.get("type")) : experts);
		case "student/activityList":
			return ok(select(activities, "phone", phone));
		default:
			return fail("未知的接口 " + action);
		}
	}

	private List<JSONObject> search(JSONObject by) throws JSONException {
		List<JSONObject> list = new ArrayList<>();
		for (JSONObject job : objects(jobs)) {
			if (matches(by, "jobType", job, false) && matches(by, "regionId", job, false)
					&& matches(by, "fieldId", job, true) && matches(by, "chargeType", job, true)
					&& job.getString("title").contains(by.optString("title"))) {
				list.add(job);
			}
		}
		String filter = by.optString("filter");
		Comparator<JSONObject> order = null;
		if ("distance".equals(filter)) {
			order = Comparator.comparingDouble(j -> Double.parseDouble(j.optString("distance")));
		} else if ("time".equals(filter)) {
			order = Comparator.comparingLong(j -> -Long.parseLong(j.optString("updateTime")));
		} else if ("isAuction".equals(filter)) {
			order = Comparator.comparing(j -> "N".equals(j.optString("isAuction")));
		}
		if (order != null) {
			list.sort(order);
		}
		return list;
	}

	private static boolean matches(JSONObject by, String key, JSONObject job, boolean inCsv) throws JSONException {
		String want = by.optString(key);
		return want.isEmpty() || (inCsv ? csv(job.getString(key)).contains(want) : want.equals(job.getString(key)));
	}

	/** The comments whose key holds the phone, each with the other side's name as its nickname. */
	private JSONArray comments(String key, String phone, String nameKey) throws JSONException {
		JSONArray list = new JSONArray();
		for (JSONObject comment : objects(select(comments, key, phone))) {
			list.put(new JSONObject(comment.toString()).put("nickname", comment.getString(nameKey)));
		}
		return list;
	}

	private JSONObject job(String id) throws JSONException {
		for (JSONObject job : objects(jobs)) {
			if (job.getString("id").equals(id)) {
				return job;
			}
		}
		return null;
	}

	/** The jobs of the ids, each with its status where statuses are given. */
	private JSONArray jobsOf(List<String> ids, Map<String, String> statuses) throws JSONException {
		JSONArray list = new JSONArray();
		for (String id : ids) {
			JSONObject job = new JSONObject(job(id).toString());
			if (statuses != null) {
				job.put("status", statuses.get(id));
			}
			list.put(job);
		}
		return list;
	}

	private boolean takeCode(String phone, String code) {
		return code != null && code.equals(smsCodes.get(phone)) && smsCodes.remove(phone) != null;
	}

	private static JSONArray select(JSONArray all, String key, String value) throws JSONException {
		JSONArray list = new JSONArray();
		for (JSONObject o : objects(all)) {
			if (o.getString(key).equals(value)) {
				list.put(o);
			}
		}
		return list;
	}

	private static JSONArray page(List<JSONObject> list, Map<String, String> f) {
		int size = f.containsKey("pageSize") ? Integer.parseInt(f.get("pageSize")) : list.size();
		int from = f.containsKey("page") ? (Integer.parseInt(f.get("page")) - 1) * size : 0;
		return new JSONArray(list.subList(Math.min(from, list.size()), Math.min(from + size, list.size())));
	}

	private static List<JSONObject> objects(JSONArray array) throws JSONException {
		List<JSONObject> list = new ArrayList<>();
		for (int i = 0; i < array.length(); i++) {
			list.add(array.getJSONObject(i));
		}
		return list;
	}

	private static <T> List<T> listOf(Map<String, List<T>> map, String phone) {
		return map.computeIfAbsent(phone, k -> new ArrayList<>());
	}

	private static Map<String, String> mapOf(Map<String, Map<String, String>> map, String phone) {
		return map.computeIfAbsent(phone, k -> new LinkedHashMap<>());
	}

	private static List<String> csv(String s) {
		return s == null || s.isEmpty() ? new ArrayList<>() : Arrays.asList(s.split(","));
	}

	private static String str(String s) {
		return s == null ? "" : s;
	}

	static int compareVersions(String a, String b) {
		String[] x = str(a).split("\\."), y = str(b).split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			int d = Integer.compare(i < x.length ? Integer.parseInt(x[i]) : 0, i < y.length && !y[i].isEmpty() ? Integer.parseInt(y[i]) : 0);
			if (d != 0) {
				return d;
			}
		}
		return 0;
	}

	private static String decrypt(String text) throws Exception {
		Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
		cipher.init(Cipher.DECRYPT_MODE, SecretKeyFactory.getInstance("DES")
				.generateSecret(new DESKeySpec(DESUtil.KEY.getBytes(StandardCharsets.UTF_8))));
		return new String(cipher.doFinal(Base64.getDecoder().decode(text)), StandardCharsets.UTF_8);
	}

	private static JSONObject ok(Object data) throws JSONException {
		return new JSONObject().put("status", "0").put("msg", data instanceof String ? data : "成功").put("data", data);
	}

	private static JSONObject fail(String msg) throws JSONException {
		return new JSONObject().put("status", "1").put("msg", msg).put("data", "");
	}

	private static void parseForm(String body, Map<String, String> form) throws IOException {
		for (String pair : body.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		}
	}

	/** Text parts go into form; a part with a filename into parts, its filename into form. */
	private static void parseMultipart(byte[] body, String boundary, Map<String, String> form, Map<String, byte[]> parts) {
		String text = new String(body, StandardCharsets.ISO_8859_1);
		for (String part : text.split("--" + boundary)) {
			int end = part.indexOf("\r\n\r\n");
			if (end < 0) {
				continue;
			}
			String head = part.substring(0, end);
			String name = head.replaceAll("(?s).*?\\bname=\"([^\"]*)\".*", "$1");
			byte[] value = part.substring(end + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
			if (head.contains("filename=\"")) {
				parts.put(name, value);
				form.put(name, head.replaceAll("(?s).*filename=\"([^\"]*)\".*", "$1"));
			} else {
				form.put(name, new String(value, StandardCharsets.UTF_8));
			}
		}
	}

	private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(body);
		}
	}

	private static byte[] readBytes(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		for (int n; (n = in.read(buffer)) > 0;) {
			out.write(buffer, 0, n);
		}
		return out.toByteArray();
	}

	private static String read(InputStream in) throws IOException {
		return new String(readBytes(in), StandardCharsets.UTF_8);
	}
}
