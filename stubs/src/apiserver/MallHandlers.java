package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * The server replacement's answers for the points mall (mall/, api.mall.MallApiImpl: interfaceapi/shoppingmall/*).
 * Tables: mallGoods {goodsId, goodsName, goodsImg, listImg, goodsCredits (its price in points), goodsInventory,
 * createDate, exchangeTotal (pieces paid for so far)}; mallCarts {userId, goodsId, goodsNumber};
 * mallAttentions {userId, goodsId}; mallContacters {contacterId, userId, contacterName, contacterAdrr,
 * contacterTel} (one consignee per user); mallOrders {orderId, userId, orderCode, orderDate, status 0 to pay |
 * 1 paid, to receive | 2 received, to evaluate | 3 cancelled | 4 evaluated, totalCredits, contacter (copied when
 * ordered), goods [{goodsId, goodsNumber, commentStatus 0/1}]}; mallComments {commentId, goodsId, orderId, userId,
 * content, commentsLevel, isAnonymity 0/1, commentDate}.
 * A user's points are the mine part's credits {userId, creditPoint}: paying an order takes its total from them.
 * An order (and the exchange that shows it before) holds each goods as many times as the user's cart holds it,
 * once when it is not in the cart.
 */
public class MallHandlers {

    static void register(Routes r) {
        r.add("shoppingmain!list", MallHandlers::list);
        r.add("shoppingmain!queryDetails", MallHandlers::queryDetails);
        r.add("shoppingmain!attentionGoods", MallHandlers::attentionGoods);
        r.add("shoppingmain!queryAttentionGoods", MallHandlers::queryAttentionGoods);
        r.add("shoppingcart!addGoods", MallHandlers::addGoods);
        r.add("shoppingcart!queryShoppingCart", MallHandlers::queryShoppingCart);
        r.add("shoppingcart!editGoods", MallHandlers::editGoods);
        r.add("shoppingcart!addContacterView", MallHandlers::addContacterView);
        r.add("shoppingmain!exchangeGoods", MallHandlers::exchangeGoods);
        r.add("shoppingmain!submitOrder", MallHandlers::submitOrder);
        r.add("shoppingmain!orderPay", MallHandlers::orderPay);
        r.add("shoppingmain!queryMyGoods", MallHandlers::queryMyGoods);
        r.add("shoppingmain!queryGoodsDetailsByOrder", MallHandlers::queryGoodsDetailsByOrder);
        r.add("shoppingmain!confirmReceipt", MallHandlers::confirmReceipt);
        r.add("goodscomments!queryGoodsComments", MallHandlers::queryGoodsComments);
        r.add("goodscomments!save", MallHandlers::saveComment);
    }

    // ---- goods ----

    /** Goods of a tab: ALL by id, NEW the latest added first, HOT those exchanged, the most first; searchName filters by name. */
    private static JsonObject list(Req r) {
        int userId = r.userId();
        String type = r.get("type", "ALL");
        String search = r.get("searchName", "").toLowerCase();
        List<JsonObject> goods = new ArrayList<>();
        for (JsonObject g : r.store.list("mallGoods")) {
            if (g.get("goodsName").getAsString().toLowerCase().contains(search)
                    && (!"HOT".equals(type) || g.get("exchangeTotal").getAsInt() > 0)) {
                goods.add(g);
            }
        }
        if ("NEW".equals(type)) {
            goods.sort(Comparator.comparing((JsonObject g) -> g.get("createDate").getAsString()).reversed());
        } else if ("HOT".equals(type)) {
            goods.sort(Comparator.comparingInt((JsonObject g) -> g.get("exchangeTotal").getAsInt()).reversed());
        }
        return r.ok(Req.obj("goods", entities(r.store, r.page(goods), userId)));
    }

    private static JsonObject queryDetails(Req r) {
        int userId = r.userId();
        JsonObject goods = r.store.find("mallGoods", "goodsId", r.getInt("goodsId", 0));
        if (goods == null) {
            return Req.fail(1, "No such item");
        }
        return r.ok(Req.obj("goods", entity(r.store, goods, userId), "isAttention", attention(r.store, goods.get("goodsId"), userId) == null ? 0 : 1));
    }

    /** Watches the goods, or stops watching it when the user already does. */
    private static JsonObject attentionGoods(Req r) {
        int userId = r.userId();
        JsonObject goods = r.store.find("mallGoods", "goodsId", r.getInt("goodsId", 0));
        if (goods == null) {
            return Req.fail(1, "No such item");
        }
        JsonObject attention = attention(r.store, goods.get("goodsId"), userId);
        if (attention != null) {
            r.store.table("mallAttentions").remove(attention);
            return ok(r, "No longer watched", null);
        }
        r.store.insert("mallAttentions", null, Req.obj("userId", userId, "goodsId", goods.get("goodsId")));
        return ok(r, "Added to watched items", null);
    }

    /** The goods the user watches, the latest watched first. */
    private static JsonObject queryAttentionGoods(Req r) {
        int userId = r.userId();
        List<JsonObject> goods = new ArrayList<>();
        for (JsonObject a : r.store.list("mallAttentions", "userId", userId)) {
            goods.add(0, r.store.find("mallGoods", "goodsId", a.get("goodsId")));
        }
        return r.ok(Req.obj("goods", entities(r.store, r.page(goods), userId)));
    }

    // ---- cart and consignee ----

    /** Adds goodsNumber pieces to the user's cart. */
    private static JsonObject addGoods(Req r) {
        int userId = r.userId();
        JsonObject goods = r.store.find("mallGoods", "goodsId", r.getInt("goodsId", 0));
        if (goods == null) {
            return Req.fail(1, "No such item");
        }
        int number = r.getInt("goodsNumber", 1);
        JsonObject line = cartLine(r.store, goods.get("goodsId").getAsInt(), userId);
        if (line == null) {
            r.store.insert("mallCarts", null, Req.obj("userId", userId, "goodsId", goods.get("goodsId"), "goodsNumber", number));
        } else {
            line.addProperty("goodsNumber", line.get("goodsNumber").getAsInt() + number);
        }
        return ok(r, "Added to the cart", null);
    }

    private static JsonObject queryShoppingCart(Req r) {
        int userId = r.userId();
        JsonArray goods = new JsonArray();
        for (JsonObject line : r.store.list("mallCarts", "userId", userId)) {
            JsonObject g = entity(r.store, r.store.find("mallGoods", "goodsId", line.get("goodsId")), userId);
            g.add("goodsNumber", line.get("goodsNumber"));
            goods.add(g);
        }
        return r.ok(Req.obj("goodsList", goods));
    }

    /** type 1: sets the number of the goods goodsId; type 2: takes the goods goodsId (ids separated by commas) out of the cart. */
    private static JsonObject editGoods(Req r) {
        int userId = r.userId();
        int type = r.getInt("type", 1);
        if (type == 2) {
            for (String id : r.get("goodsId", "").split(",")) {
                JsonObject line = cartLine(r.store, Integer.parseInt(id.trim()), userId);
                r.store.table("mallCarts").remove(line);
            }
            return ok(r, "Removed from the cart", null);
        }
        JsonObject line = cartLine(r.store, r.getInt("goodsId", 0), userId);
        if (line == null) {
            return Req.fail(1, "The item is not in your cart");
        }
        line.addProperty("goodsNumber", r.getInt("goodsNumber", 1));
        return ok(r, "Quantity changed", null);
    }

    /** Saves the user's consignee (the app sends the user id as contacterId); replies its contacterId. */
    private static JsonObject addContacterView(Req r) {
        int userId = r.userId();
        JsonObject contacter = r.store.find("mallContacters", "userId", userId);
        if (contacter == null) {
            contacter = r.store.insert("mallContacters", "contacterId", Req.obj("userId", userId));
        }
        contacter.addProperty("contacterName", r.get("contacterName"));
        contacter.addProperty("contacterAdrr", r.get("contacterAddr"));
        contacter.addProperty("contacterTel", r.get("contacterTel"));
        return r.ok(Req.obj("contacterId", contacter.get("contacterId")));
    }

    // ---- orders ----

    /** The order the goods goodsIds would make, to confirm: its goods and the user's consignee (isContacters 0 when none). */
    private static JsonObject exchangeGoods(Req r) {
        int userId = r.userId();
        JsonArray goods = new JsonArray();
        for (JsonObject line : lines(r, userId)) {
            JsonObject g = entity(r.store, r.store.find("mallGoods", "goodsId", line.get("goodsId")), userId);
            g.add("goodsNumber", line.get("goodsNumber"));
            goods.add(g);
        }
        JsonObject contacter = r.store.find("mallContacters", "userId", userId);
        return r.ok(Req.obj("isContacters", contacter == null ? 0 : 1, "contacter", contacter == null ? new JsonObject() : contacterEntity(contacter), "goods", goods));
    }

    /** Places an order (status 0, to pay) of the goods goodsIds to the consignee contacterId; they leave the cart. */
    private static JsonObject submitOrder(Req r) {
        int userId = r.userId();
        JsonObject contacter = r.store.find("mallContacters", "contacterId", r.getInt("contacterId", 0));
        if (contacter == null || contacter.get("userId").getAsInt() != userId) {
            return Req.fail(1, "Please enter the delivery address");
        }
        List<JsonObject> lines = lines(r, userId);
        JsonArray goods = new JsonArray();
        int total = 0;
        for (JsonObject line : lines) {
            JsonObject g = r.store.find("mallGoods", "goodsId", line.get("goodsId"));
            total += g.get("goodsCredits").getAsInt() * line.get("goodsNumber").getAsInt();
            line.addProperty("commentStatus", 0);
            goods.add(line);
            r.store.table("mallCarts").remove(cartLine(r.store, line.get("goodsId").getAsInt(), userId));
        }
        int orderId = r.store.nextId("mallOrders", "orderId");
        r.store.insert("mallOrders", "orderId", Req.obj(
                "userId", userId,
                "orderCode", new SimpleDateFormat("yyyyMMdd").format(new Date()) + String.format("%04d", orderId),
                "orderDate", Req.now(),
                "status", 0,
                "totalCredits", total,
                "contacter", contacterEntity(contacter),
                "goods", goods));
        return ok(r, "Order placed", Req.obj("orderId", orderId));
    }

    /**
     * orderType 1 pays an order to pay with the user's points (refused when they don't cover its total or the
     * stock is short), 0 cancels it. Replies the order code and goods to recommend: others, the most exchanged first.
     */
    private static JsonObject orderPay(Req r) {
        int userId = r.userId();
        JsonObject order = order(r);
        if (order == null) {
            return Req.fail(1, "No such order");
        }
        if (order.get("status").getAsInt() != 0) {
            return Req.fail(1, "This order is not waiting for payment");
        }
        if (r.getInt("orderType", 1) == 0) {
            order.addProperty("status", 3);
            return ok(r, "Order cancelled", Req.obj("orderCode", order.get("orderCode"), "recommendGoods", new JsonArray()));
        }
        int total = order.get("totalCredits").getAsInt();
        JsonObject credit = r.store.find("credits", "userId", userId);
        int points = credit == null ? 0 : credit.get("creditPoint").getAsInt();
        if (points < total) {
            return Req.fail(2, "Not enough points: the order needs " + total + ", you have " + points);
        }
        List<JsonObject> ordered = new ArrayList<>();
        for (JsonElement e : order.getAsJsonArray("goods")) {
            JsonObject line = e.getAsJsonObject();
            JsonObject g = r.store.find("mallGoods", "goodsId", line.get("goodsId"));
            if (g.get("goodsInventory").getAsInt() < line.get("goodsNumber").getAsInt()) {
                return Req.fail(3, g.get("goodsName").getAsString() + " is out of stock");
            }
            ordered.add(g);
        }
        for (JsonElement e : order.getAsJsonArray("goods")) {
            JsonObject line = e.getAsJsonObject();
            JsonObject g = r.store.find("mallGoods", "goodsId", line.get("goodsId"));
            int number = line.get("goodsNumber").getAsInt();
            g.addProperty("goodsInventory", g.get("goodsInventory").getAsInt() - number);
            g.addProperty("exchangeTotal", g.get("exchangeTotal").getAsInt() + number);
        }
        credit.addProperty("creditPoint", points - total);
        order.addProperty("status", 1);
        List<JsonObject> others = r.store.list("mallGoods");
        others.removeAll(ordered);
        others.sort(Comparator.comparingInt((JsonObject g) -> g.get("exchangeTotal").getAsInt()).reversed());
        return ok(r, "Paid with " + total + " points", Req.obj("orderCode", order.get("orderCode"),
                "recommendGoods", entities(r.store, others.subList(0, Math.min(3, others.size())), userId)));
    }

    /** The user's orders in a status (-1: all), the latest first. */
    private static JsonObject queryMyGoods(Req r) {
        int userId = r.userId();
        int status = r.getInt("status", -1);
        List<JsonObject> orders = new ArrayList<>();
        for (JsonObject order : r.store.list("mallOrders", "userId", userId)) {
            if (status == -1 || order.get("status").getAsInt() == status) {
                orders.add(0, Req.obj("orderId", order.get("orderId"), "status", order.get("status"), "goods", orderGoods(r.store, order, userId)));
            }
        }
        return r.ok(Req.obj("orders", r.page(orders)));
    }

    private static JsonObject queryGoodsDetailsByOrder(Req r) {
        JsonObject order = order(r);
        if (order == null) {
            return Req.fail(1, "No such order");
        }
        return r.ok(Req.obj(
                "status", order.get("status"),
                "orderCode", order.get("orderCode"),
                "orderDate", order.get("orderDate"),
                "totalCredits", order.get("totalCredits"),
                "contacter", order.get("contacter"),
                "goods", orderGoods(r.store, order, r.userId())));
    }

    /** A paid order is received: it waits for the user's evaluation (status 2). */
    private static JsonObject confirmReceipt(Req r) {
        JsonObject order = order(r);
        if (order == null) {
            return Req.fail(1, "No such order");
        }
        if (order.get("status").getAsInt() != 1) {
            return Req.fail(1, "This order is not on its way");
        }
        order.addProperty("status", 2);
        return ok(r, "Receipt confirmed", null);
    }

    // ---- comments ----

    /** The comments of a goods, the latest first; an anonymous one shows no name. */
    private static JsonObject queryGoodsComments(Req r) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : r.store.list("mallComments", "goodsId", r.getInt("goodsId", 0))) {
            JsonObject user = r.store.find("users", "userId", c.get("userId"));
            String reviewer = c.get("isAnonymity").getAsInt() == 1 ? "Anonymous" : user.get("userName").getAsString();
            rows.add(0, Req.obj("reviewers", reviewer, "commentDate", c.get("commentDate"), "content", c.get("content")));
        }
        return r.ok(Req.obj("goodsComments", r.page(rows)));
    }

    /** Saves the user's comment on a goods of an order received; the goods is then evaluated, and so the order (status 4). */
    private static JsonObject saveComment(Req r) {
        int userId = r.userId();
        JsonObject order = order(r);
        JsonObject line = null;
        if (order != null) {
            for (JsonElement e : order.getAsJsonArray("goods")) {
                if (e.getAsJsonObject().get("goodsId").getAsInt() == r.getInt("goodsId", 0)) {
                    line = e.getAsJsonObject();
                }
            }
        }
        if (line == null || order.get("status").getAsInt() < 2 || order.get("status").getAsInt() == 3) {
            return Req.fail(1, "This item can't be reviewed");
        }
        r.store.insert("mallComments", "commentId", Req.obj(
                "goodsId", line.get("goodsId"),
                "orderId", order.get("orderId"),
                "userId", userId,
                "content", r.get("comments", ""),
                "commentsLevel", r.getInt("commentsLevel", 5),
                "isAnonymity", r.getInt("isAnonymity", 0),
                "commentDate", Req.now()));
        line.addProperty("commentStatus", 1);
        order.addProperty("status", 4);
        return ok(r, "Thank you for your review", null);
    }

    // ---- helpers ----

    private static JsonObject ok(Req r, String message, JsonObject payload) {
        JsonObject reply = r.ok(payload);
        reply.addProperty("codeDesc", message);
        return reply;
    }

    /** The goods as GoodsEntity: isExchange 1 when it is in stock and the user's points cover it. */
    private static JsonObject entity(Store store, JsonObject goods, int userId) {
        JsonObject credit = store.find("credits", "userId", userId);
        int points = credit == null ? 0 : credit.get("creditPoint").getAsInt();
        boolean exchange = goods.get("goodsInventory").getAsInt() > 0 && points >= goods.get("goodsCredits").getAsInt();
        return Req.obj(
                "goodsId", goods.get("goodsId"),
                "goodsName", goods.get("goodsName"),
                "goodsImg", goods.get("goodsImg"),
                "listImg", goods.get("listImg"),
                "goodsCredits", goods.get("goodsCredits"),
                "goodsInventory", goods.get("goodsInventory"),
                "isExchange", exchange ? 1 : 0);
    }

    private static JsonArray entities(Store store, List<JsonObject> goods, int userId) {
        JsonArray rows = new JsonArray();
        for (JsonObject g : goods) {
            rows.add(entity(store, g, userId));
        }
        return rows;
    }

    /** The order's goods as GoodsEntity, with their number and comment status. */
    private static JsonArray orderGoods(Store store, JsonObject order, int userId) {
        JsonArray goods = new JsonArray();
        for (JsonElement e : order.getAsJsonArray("goods")) {
            JsonObject line = e.getAsJsonObject();
            JsonObject g = entity(store, store.find("mallGoods", "goodsId", line.get("goodsId")), userId);
            g.add("goodsNumber", line.get("goodsNumber"));
            g.add("commentStatus", line.get("commentStatus"));
            goods.add(g);
        }
        return goods;
    }

    /** The goods of goodsIds with the number to order: the number in the user's cart, else 1. */
    private static List<JsonObject> lines(Req r, int userId) {
        List<JsonObject> lines = new ArrayList<>();
        for (String id : r.get("goodsIds", "").split(",")) {
            JsonObject goods = r.store.find("mallGoods", "goodsId", id.trim());
            if (goods != null) {
                JsonObject cart = cartLine(r.store, goods.get("goodsId").getAsInt(), userId);
                lines.add(Req.obj("goodsId", goods.get("goodsId"), "goodsNumber", cart == null ? 1 : cart.get("goodsNumber").getAsInt()));
            }
        }
        return lines;
    }

    private static JsonObject contacterEntity(JsonObject contacter) {
        JsonObject entity = contacter.deepCopy();
        entity.remove("userId");
        return entity;
    }

    /** The user's order orderId, or null. */
    private static JsonObject order(Req r) {
        JsonObject order = r.store.find("mallOrders", "orderId", r.getInt("orderId", 0));
        return order == null || order.get("userId").getAsInt() != r.userId() ? null : order;
    }

    private static JsonObject cartLine(Store store, int goodsId, int userId) {
        for (JsonObject line : store.list("mallCarts", "userId", userId)) {
            if (line.get("goodsId").getAsInt() == goodsId) {
                return line;
            }
        }
        return null;
    }

    private static JsonObject attention(Store store, JsonElement goodsId, int userId) {
        for (JsonObject a : store.list("mallAttentions", "userId", userId)) {
            if (Store.same(a.get("goodsId"), goodsId)) {
                return a;
            }
        }
        return null;
    }
}
