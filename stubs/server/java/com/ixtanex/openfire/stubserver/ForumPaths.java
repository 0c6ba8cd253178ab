package com.ixtanex.openfire.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static com.ixtanex.openfire.stubserver.Store.now;
import static com.ixtanex.openfire.stubserver.Store.str;

/**
 * Paths of home tab, forum and news. Collections: forum_labels, forum_articles (pictures
 * as ids of uploaded "files" or names of seed files), forum_comments, forum_focus (article_id,
 * member_id), forum_reads (how many comments of others a member has seen on an article) and
 * news (image and detail: names of seed files).
 */
public class ForumPaths {
    private static final String[] IMAGE_FIELDS = {"content_img", "check_img", "result_img", "followup_img"};

    private final Store store;

    public ForumPaths(Store store) {
        this.store = store;
    }

    void addTo(StubServer server) {
        server.add("/InterBBS/article_list", this::articleList);
        server.add("/InterBBS/get_labels", this::getLabels);
        server.add("/InterBBS/mine_list", this::mineList);
        server.add("/InterBBS/get_article", this::getArticle);
        server.add("/InterBBS/focus_article", this::focusArticle);
        server.add("/InterBBS/comment_article", this::commentArticle);
        server.add("/InterBBS/publish_article", this::publishArticle);
        server.add("/index.php/File/upload", this::upload);
        server.add("/Interface/get_news", this::getNews);
        server.add("/Interface/news_detail", this::newsDetail);
    }

    /** The signed-in member's user_info, by the token the app adds to each post; else null. */
    private JsonObject member(Req req) {
        JsonObject account = store.accountByToken(req.get("token"));
        return account == null ? null : account.getAsJsonObject("user_info");
    }

    private static int num(String s, int otherwise) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    private int count(String list, String field, String value) {
        int n = 0;
        for (JsonElement e : store.list(list)) {
            if (str(e.getAsJsonObject(), field).equals(value)) {
                n++;
            }
        }
        return n;
    }

    private JsonObject focus(String articleId, String memberId) {
        for (JsonElement e : store.list("forum_focus")) {
            JsonObject f = e.getAsJsonObject();
            if (str(f, "article_id").equals(articleId) && str(f, "member_id").equals(memberId)) {
                return f;
            }
        }
        return null;
    }

    /** How many comments others wrote on the article. */
    private int othersComments(String articleId, String memberId) {
        int n = 0;
        for (JsonElement e : store.list("forum_comments")) {
            JsonObject c = e.getAsJsonObject();
            if (str(c, "article_id").equals(articleId) && !str(c, "member_id").equals(memberId)) {
                n++;
            }
        }
        return n;
    }

    /** "1" when the member has seen every comment others wrote on the article, else "0". */
    private String isRead(JsonObject article, String memberId) {
        String id = str(article, "article_id");
        int comments = othersComments(id, memberId);
        for (JsonElement e : store.list("forum_reads")) {
            JsonObject r = e.getAsJsonObject();
            if (str(r, "article_id").equals(id) && str(r, "member_id").equals(memberId)) {
                return num(str(r, "comments"), 0) >= comments ? "1" : "0";
            }
        }
        return comments == 0 ? "1" : "0";
    }

    /** The served URLs of an article's pictures (file ids of uploads, or seed file names). */
    private JsonArray urls(JsonObject article, String field) {
        JsonArray urls = new JsonArray();
        JsonElement images = article.get(field);
        if (images != null && images.isJsonArray()) {
            for (JsonElement e : images.getAsJsonArray()) {
                JsonObject file = store.find("files", "id", e.getAsString());
                urls.add(file == null ? store.fileUrl(e.getAsString()) : str(file, "url"));
            }
        }
        return urls;
    }

    /** The article as the lists and the viewers read it (ArticleEntity), for the member. */
    private JsonObject entity(JsonObject article, String memberId) {
        JsonObject o = new JsonObject();
        for (String f : new String[]{"article_id", "type", "title", "content", "check", "result", "followup",
                "createTime", "doctor_id", "doctor_name", "is_close"}) {
            o.addProperty(f, str(article, f));
        }
        o.add("labels", article.has("labels") ? article.get("labels").deepCopy() : new JsonArray());
        o.addProperty("comment_num", String.valueOf(count("forum_comments", "article_id", str(article, "article_id"))));
        o.addProperty("focus_num", String.valueOf(count("forum_focus", "article_id", str(article, "article_id"))));
        o.addProperty("is_read", isRead(article, memberId));
        return o;
    }

    /** Articles newest first. */
    private List<JsonObject> articles() {
        List<JsonObject> list = new ArrayList<JsonObject>();
        for (JsonElement e : store.list("forum_articles")) {
            list.add(e.getAsJsonObject());
        }
        Collections.sort(list, (a, b) -> Integer.compare(num(str(b, "article_id"), 0), num(str(a, "article_id"), 0)));
        return list;
    }

    private static boolean hasLabel(JsonObject article, String label) {
        JsonElement labels = article.get("labels");
        if (labels != null && labels.isJsonArray()) {
            for (JsonElement l : labels.getAsJsonArray()) {
                if (l.getAsString().equals(label)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * type "1" is the tab of cases and topics (types 1 and 2), another type only its own; a label
     * keeps the articles carrying it; page (from 1) of len, newest first.
     */
    public JsonObject articleList(Req req) {
        JsonObject me = member(req);
        if (me == null) {
            return Reply.badToken();
        }
        String type = req.has("type") ? req.get("type") : "1";
        int len = Math.max(1, num(req.get("len"), 10));
        int page = Math.max(1, num(req.get("page"), 1));
        List<JsonObject> found = new ArrayList<JsonObject>();
        for (JsonObject a : articles()) {
            String t = str(a, "type");
            boolean typeFits = type.equals("1") ? t.equals("1") || t.equals("2") : t.equals(type);
            if (typeFits && (!req.has("label") || hasLabel(a, req.get("label")))) {
                found.add(a);
            }
        }
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * len; i < Math.min(found.size(), page * len); i++) {
            JsonObject o = entity(found.get(i), str(me, "user_id"));
            JsonArray images = new JsonArray();
            for (JsonElement url : urls(found.get(i), "content_img")) {
                JsonObject image = new JsonObject();
                image.add("url", url);
                images.add(image);
            }
            o.add("images", images);
            list.add(o);
        }
        JsonObject reply = Reply.ok();
        reply.add("list", list);
        return reply;
    }

    public JsonObject getLabels(Req req) {
        List<JsonObject> labels = new ArrayList<JsonObject>();
        for (JsonElement e : store.list("forum_labels")) {
            labels.add(e.getAsJsonObject());
        }
        Collections.sort(labels, (a, b) -> Integer.compare(num(str(a, "sort"), 0), num(str(b, "sort"), 0)));
        JsonArray list = new JsonArray();
        for (JsonObject l : labels) {
            list.add(l.deepCopy());
        }
        JsonObject reply = Reply.ok();
        reply.add("list", list);
        return reply;
    }

    /** The member's own articles, the ones they commented on and the ones they follow. */
    public JsonObject mineList(Req req) {
        JsonObject me = member(req);
        if (me == null) {
            return Reply.badToken();
        }
        String id = str(me, "user_id");
        JsonArray mine = new JsonArray();
        JsonArray commented = new JsonArray();
        JsonArray followed = new JsonArray();
        for (JsonObject a : articles()) {
            String articleId = str(a, "article_id");
            JsonObject row = new JsonObject();
            for (String f : new String[]{"article_id", "title", "createTime", "type"}) {
                row.addProperty(f, str(a, f));
            }
            row.addProperty("is_read", isRead(a, id));
            if (str(a, "member_id").equals(id)) {
                mine.add(row);
            }
            for (JsonElement c : store.list("forum_comments")) {
                if (str(c.getAsJsonObject(), "article_id").equals(articleId) && str(c.getAsJsonObject(), "member_id").equals(id)) {
                    commented.add(row);
                    break;
                }
            }
            if (focus(articleId, id) != null) {
                followed.add(row);
            }
        }
        JsonObject reply = Reply.ok();
        reply.add("my_article", mine);
        reply.add("my_comment", commented);
        reply.add("my_focus", followed);
        return reply;
    }

    /** The article, its pictures and comments, and whether the member follows it; marks it read. */
    public JsonObject getArticle(Req req) {
        JsonObject me = member(req);
        if (me == null) {
            return Reply.badToken();
        }
        JsonObject article = store.find("forum_articles", "article_id", req.get("article_id"));
        if (article == null) {
            return Reply.error(Reply.MISSING, "文章不存在");
        }
        String memberId = str(me, "user_id");
        String articleId = str(article, "article_id");
        JsonObject reply = Reply.ok();
        reply.add("article", entity(article, memberId));
        reply.addProperty("is_focus", focus(articleId, memberId) == null ? "0" : "1");
        for (String field : IMAGE_FIELDS) {
            reply.add(field, urls(article, field));
        }
        JsonArray comments = new JsonArray();
        for (JsonElement e : store.list("forum_comments")) {
            if (str(e.getAsJsonObject(), "article_id").equals(articleId)) {
                comments.add(e.deepCopy());
            }
        }
        reply.add("comments", comments);
        JsonObject read = null;
        for (JsonElement e : store.list("forum_reads")) {
            JsonObject r = e.getAsJsonObject();
            if (str(r, "article_id").equals(articleId) && str(r, "member_id").equals(memberId)) {
                read = r;
            }
        }
        if (read == null) {
            read = new JsonObject();
            read.addProperty("article_id", articleId);
            read.addProperty("member_id", memberId);
            store.list("forum_reads").add(read);
        }
        read.addProperty("comments", String.valueOf(othersComments(articleId, memberId)));
        return reply;
    }

    /** Follows the article, or stops following it when the member already does. */
    public JsonObject focusArticle(Req req) {
        JsonObject me = member(req);
        if (me == null) {
            return Reply.badToken();
        }
        String articleId = req.get("article_id");
        if (store.find("forum_articles", "article_id", articleId) == null) {
            return Reply.error(Reply.MISSING, "文章不存在");
        }
        JsonObject f = focus(articleId, str(me, "user_id"));
        JsonObject reply = Reply.ok();
        if (f != null) {
            store.list("forum_focus").remove(f);
            reply.addProperty("msg", "取消关注");
        } else {
            f = new JsonObject();
            f.addProperty("article_id", articleId);
            f.addProperty("member_id", str(me, "user_id"));
            store.list("forum_focus").add(f);
            reply.addProperty("msg", "关注成功");
        }
        return reply;
    }

    public JsonObject commentArticle(Req req) {
        JsonObject me = member(req);
        if (me == null) {
            return Reply.badToken();
        }
        if (!req.has("content")) {
            return Reply.error(Reply.MISSING, "请输入您的评论");
        }
        String articleId = req.get("article_id");
        if (store.find("forum_articles", "article_id", articleId) == null) {
            return Reply.error(Reply.MISSING, "文章不存在");
        }
        int id = 6001;
        for (JsonElement e : store.list("forum_comments")) {
            id = Math.max(id, num(str(e.getAsJsonObject(), "comment_id"), 0) + 1);
        }
        JsonObject c = new JsonObject();
        c.addProperty("comment_id", String.valueOf(id));
        c.addProperty("article_id", articleId);
        c.addProperty("member_id", str(me, "user_id"));
        c.addProperty("doctor_id", str(me, "doctor_id"));
        c.addProperty("doctor_name", str(me, "nick_name").isEmpty() ? str(me, "doctor_name") : str(me, "nick_name"));
        c.addProperty("content", req.get("content"));
        c.addProperty("createTime", now());
        c.addProperty("is_close", "0");
        c.addProperty("parent_ids", "");
        store.list("forum_comments").add(c);
        JsonObject reply = Reply.ok();
        reply.addProperty("msg", "评论成功");
        return reply;
    }

    /** A new article of the member: type, title, texts, comma-joined labels and picture ids. */
    public JsonObject publishArticle(Req req) {
        JsonObject me = member(req);
        if (me == null) {
            return Reply.badToken();
        }
        if (!req.has("title") || !req.has("type")) {
            return Reply.error(Reply.MISSING, "请输入标题内容");
        }
        int id = 5001;
        for (JsonElement e : store.list("forum_articles")) {
            id = Math.max(id, num(str(e.getAsJsonObject(), "article_id"), 0) + 1);
        }
        JsonObject a = new JsonObject();
        a.addProperty("article_id", String.valueOf(id));
        a.addProperty("type", req.get("type"));
        a.addProperty("member_id", str(me, "user_id"));
        a.addProperty("doctor_id", str(me, "doctor_id"));
        a.addProperty("doctor_name", str(me, "nick_name").isEmpty() ? str(me, "doctor_name") : str(me, "nick_name"));
        for (String f : new String[]{"title", "content", "check", "result", "followup"}) {
            a.addProperty(f, req.get(f));
        }
        JsonArray labels = new JsonArray();
        for (String l : req.get("labels").split(",")) {
            if (!l.trim().isEmpty()) {
                labels.add(l.trim());
            }
        }
        a.add("labels", labels);
        a.addProperty("createTime", now());
        a.addProperty("is_close", "0");
        for (String field : IMAGE_FIELDS) {
            JsonArray ids = new JsonArray();
            for (String fileId : req.get(field).split(",")) {
                if (store.find("files", "id", fileId.trim()) != null) {
                    ids.add(fileId.trim());
                }
            }
            a.add(field, ids);
        }
        store.list("forum_articles").add(a);
        JsonObject reply = Reply.ok();
        reply.addProperty("msg", "发布成功");
        reply.addProperty("article_id", String.valueOf(id));
        return reply;
    }

    /**
     * Stores each uploaded picture and answers their ids (file_ids), in the order sent; an upload
     * with no file answers no ids. The files join the "files" collection (id, url, name) that
     * JyFile/upload (ChatPaths) fills, so an id names one file whichever path stored it.
     */
    public JsonObject upload(Req req) {
        if (member(req) == null) {
            return Reply.badToken();
        }
        JsonArray ids = new JsonArray();
        for (Req.Upload file : req.files) {
            int id = 1;
            for (JsonElement e : store.list("files")) {
                id = Math.max(id, num(str(e.getAsJsonObject(), "id"), 0) + 1);
            }
            JsonObject f = new JsonObject();
            f.addProperty("id", id);
            f.addProperty("url", store.putFile(file.fileName == null ? "file" : file.fileName, file.data));
            f.addProperty("name", file.fileName);
            store.list("files").add(f);
            ids.add(id);
        }
        JsonObject reply = Reply.ok();
        reply.add("file_ids", ids);
        return reply;
    }

    private JsonObject news(JsonObject n) {
        JsonObject o = new JsonObject();
        for (String f : new String[]{"news_id", "title", "summary", "createTime"}) {
            o.addProperty(f, str(n, f));
        }
        o.addProperty("image", store.fileUrl(str(n, "image")));
        o.addProperty("detail", store.fileUrl(str(n, "detail")));
        return o;
    }

    /** News newest first, ten a page (page from 1). */
    public JsonObject getNews(Req req) {
        List<JsonObject> all = new ArrayList<JsonObject>();
        for (JsonElement e : store.list("news")) {
            all.add(e.getAsJsonObject());
        }
        Collections.sort(all, (a, b) -> str(b, "createTime").compareTo(str(a, "createTime")));
        int page = Math.max(1, num(req.get("page"), 1));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * 10; i < Math.min(all.size(), page * 10); i++) {
            list.add(news(all.get(i)));
        }
        JsonObject reply = Reply.ok();
        reply.add("list", list);
        return reply;
    }

    public JsonObject newsDetail(Req req) {
        JsonObject n = store.find("news", "news_id", req.get("news_id"));
        if (n == null) {
            return Reply.error(Reply.MISSING, "该新闻不存在");
        }
        JsonObject reply = Reply.ok();
        reply.add("news", news(n));
        return reply;
    }
}
