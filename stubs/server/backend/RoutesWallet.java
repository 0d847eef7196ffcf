// The backend stand-in's endpoints for buying, vouchers, prizes, transactions and the wallet
// (J20-J28), computed from the state and the request. Orders are paid only when a payment id is
// sent, which the billing stand-in gives only in tests that set it to paid.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;

import static backend.BackendServer.error;
import static backend.BackendServer.mine;
import static backend.BackendServer.num;
import static backend.BackendServer.ok;

public class RoutesWallet {

    static double balance(JsonObject user) {
        return user.has("wallet_balance") ? user.get("wallet_balance").getAsDouble() : 0;
    }

    /** Books a wallet movement: approved ones change the balance at once. */
    static JsonObject book(JsonObject user, String type, double amount, String description, String status) {
        JsonObject t = new JsonObject();
        t.addProperty("id", String.valueOf(mine(user, "transactions").size() + 1));
        t.addProperty("type", type);
        t.addProperty("amount", amount);
        t.addProperty("description", description);
        t.addProperty("status", status);
        t.addProperty("date", LocalDate.now().toString());
        t.addProperty("time", java.time.LocalDateTime.now(java.time.ZoneOffset.UTC).withNano(0).toString());
        if ("approved".equals(status)) user.addProperty("wallet_balance", balance(user) + ("credit".equals(type) ? amount : -amount));
        mine(user, "transactions").add(t);
        return t;
    }

    static JsonObject wallet(JsonObject user) {
        double pending = 0;
        for (JsonElement e : mine(user, "transactions")) {
            JsonObject t = e.getAsJsonObject();
            if ("pending".equals(t.get("status").getAsString()) && "credit".equals(t.get("type").getAsString())) pending += t.get("amount").getAsDouble();
        }
        return ok("init_balance", balance(user), "usable_balance", balance(user), "pending_amount", pending,
                "total_balance", balance(user) + pending, "user_credit_wallets", mine(user, "credit_wallets"), "info", "");
    }

    static JsonObject order(BackendServer s, JsonObject user, String kind, String vendorId, String offerId, int qty, double amount, String coupon) {
        double discount = 0;
        if (coupon != null && !coupon.isEmpty()) {
            JsonObject p = s.find("promo_codes", "coupon_id", coupon);
            if (p != null) discount = Math.min(num(p, "max"), Math.floor(amount * num(p, "percent") / 100));
        }
        JsonObject o = new JsonObject();
        o.addProperty("order_id", "ORD" + (1000 + s.list("orders").size()));
        o.addProperty("kind", kind);
        o.add("user_id", user.get("id"));
        o.addProperty("vendor_id", vendorId);
        o.addProperty("offer_id", offerId);
        o.addProperty("quantity", qty);
        o.addProperty("price", amount);
        o.addProperty("amount", amount - discount);
        o.addProperty("coupon_id", coupon == null ? "" : coupon);
        o.addProperty("status", "created");
        s.list("orders").add(o);
        return o;
    }

    /** The user's open order order_id, or null. */
    static JsonObject openOrder(BackendServer s, JsonObject user, String orderId) {
        JsonObject o = s.find("orders", "order_id", orderId == null ? "" : orderId);
        return o == null || !o.get("user_id").equals(user.get("id")) || !"created".equals(o.get("status").getAsString()) ? null : o;
    }

    /** A paid gift card (an order of a deal without an offer): the next code and pin of the pool, worth the order's price. */
    static JsonObject giftCard(BackendServer s, JsonObject user, JsonObject d, JsonObject o) {
        JsonArray pool = s.list("gift_card_codes");
        if (pool.size() == 0) return ok("success", "false", "info", "Gift cards are out of stock; your payment will be refunded", "promo_code", new JsonArray());
        JsonObject card = pool.remove(0).getAsJsonObject(), v = new JsonObject();
        v.addProperty("id", s.list("issued_codes").size() + 100);
        v.add("code", card.get("code"));
        v.add("pin", card.get("pin"));
        v.add("order_id", o.get("order_id"));
        v.addProperty("status", "active");
        v.add("vendor_id", d.get("id"));
        v.add("vendor_name", d.get("deal_title"));
        String expiry = LocalDate.now().plusYears(1) + "T23:59:59";
        v.addProperty("expiry", expiry);
        v.addProperty("redeem_expiry", expiry);
        v.addProperty("make_time", java.time.LocalDateTime.now().withNano(0).toString());
        v.addProperty("offer_title", "Gift card");
        v.addProperty("is_redeemed", false);
        v.addProperty("coupon_type", "gift_card");
        v.add("howtoavail", d.get("how_to_avail_details"));
        v.addProperty("currency_unicode", "₹");
        v.addProperty("currency_code", "INR");
        v.addProperty("balance", String.valueOf((long) o.get("price").getAsDouble()));
        v.addProperty("redemption_url", "");
        v.addProperty("voucher_url", "");
        s.list("issued_codes").add(v.get("code"));
        mine(user, "vouchers").add(v);
        JsonArray codes = new JsonArray();
        codes.add(v);
        JsonObject t = book(user, "debit", o.get("amount").getAsDouble(), "Gift card for " + d.get("deal_title").getAsString(), "paid");
        t.addProperty("vendor_name", d.get("deal_title").getAsString());
        return ok("success", "true", "promo_code", codes, "promo_codes_data", v, "coupon_type", "gift_card",
                "info", "Your gift card for " + d.get("deal_title").getAsString(), "current_balance", balance(user), "hta_images", new JsonArray());
    }

    static void register(BackendServer s) {
        s.route("/api/v1/my_voucher_new", (req, user) -> ok("success", "true", "promo_code", mine(user, "vouchers"), "statusMessage", ""));
        s.route("/api/v1/marking_voucher_as_redeem", (req, user) -> {
            for (JsonElement e : mine(user, "vouchers")) {
                JsonObject v = e.getAsJsonObject();
                if (v.get("id").getAsString().equals(req.param("id", "")) && v.get("code").getAsString().equals(req.param("code", ""))) {
                    v.addProperty("is_redeemed", Boolean.parseBoolean(req.param("is_redeemed", "true")));
                    return ok("is_redeemed", v.get("is_redeemed").getAsBoolean());
                }
            }
            return error("No such voucher");
        });
        s.route("/api/v1/my_transaction", (req, user) -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : mine(user, "transactions")) {
                JsonObject t = e.getAsJsonObject(), r = new JsonObject();
                r.addProperty("id", t.get("id").getAsInt());
                r.addProperty("vendor_name", t.has("vendor_name") ? t.get("vendor_name").getAsString() : user.get("corporate_name").getAsString());
                r.add("description", t.get("description"));
                r.addProperty("amount", ("debit".equals(t.get("type").getAsString()) ? "-" : "") + t.get("amount").getAsString());
                r.add("status", t.get("status"));
                r.add("created_at", t.get("date"));
                out.add(r);
            }
            return ok("success", "true", "transactions", out);
        });
        s.route("/api/v1/my_prizes", (req, user) -> ok("prize", mine(user, "prizes")));
        s.route("/api/v1/used_prizes", (req, user) -> {
            for (JsonElement e : mine(user, "prizes")) {
                JsonObject p = e.getAsJsonObject();
                if (!p.get("id").getAsString().equals(req.param("prize_id", ""))) continue;
                if (p.get("code").getAsString().isEmpty()) p.addProperty("code", "PRZ-" + p.get("id").getAsString() + "-" + user.get("id").getAsString());
                p.addProperty("used_prize", true);
                return ok("prize", p, "info", "");
            }
            return ok("success", false, "info", "No such prize");
        });
        s.route("/api/v1/my_wallet_sync", (req, user) -> wallet(user));
        s.route("/api/v1/add_gift_card", (req, user) -> {
            String code = req.param("code", "").replaceAll("[^A-Za-z0-9]", "").toUpperCase();
            for (JsonElement e : s.list("gift_cards")) {
                JsonObject g = e.getAsJsonObject();
                if (!g.get("code").getAsString().replaceAll("[^A-Za-z0-9]", "").equals(code)) continue;
                if (!g.get("pin").getAsString().equals(req.param("pin", ""))) break;
                if (g.has("redeemed_by")) return ok("success", false, "info", "This gift card has already been added");
                g.add("redeemed_by", user.get("id"));
                book(user, "credit", g.get("value").getAsDouble(), "Gift card " + g.get("code").getAsString(), "approved");
                JsonObject out = wallet(user);
                out.addProperty("value", g.get("value").getAsDouble());
                out.addProperty("info", g.get("value").getAsString() + " points were added to your wallet");
                return out;
            }
            return ok("success", false, "info", "Invalid gift card code or pin");
        });
        s.route("/api/v1/mywallets", (req, user) -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : mine(user, "transactions")) {
                JsonObject t = e.getAsJsonObject(), w = new JsonObject();
                String status = t.get("status").getAsString();
                w.addProperty("vendor_name", t.has("vendor_name") ? t.get("vendor_name").getAsString() : user.get("corporate_name").getAsString());
                w.addProperty("status", Character.toUpperCase(status.charAt(0)) + status.substring(1));
                // WalletTransactionsAdapter reads yyyy-MM-dd'T'HH:mm:ss.
                w.addProperty("transaction_date", t.has("time") ? t.get("time").getAsString() : t.get("date").getAsString() + "T00:00:00");
                w.add("order_description", t.get("description"));
                w.addProperty("order_id", "T" + t.get("id").getAsString());
                w.addProperty("currency_unicode", "₹");
                w.add("total_amount", t.get("amount"));
                w.addProperty("cashback_amount", "credit".equals(t.get("type").getAsString()) ? t.get("amount").getAsString() : "0");
                out.add(w);
            }
            return ok("orders", out);
        });
        s.route("/api/v1/cashout_for_mobile", (req, user) -> {
            double amount;
            try {
                amount = Double.parseDouble(req.param("amount", ""));
            } catch (NumberFormatException e) {
                return error("Enter the amount");
            }
            if (balance(user) < 1000) return error("Cash out opens at a balance of 1000");
            if (amount <= 0 || amount > balance(user)) return error("You can cash out up to " + balance(user));
            if (req.param("account_number", "").isEmpty() || !req.param("ifsccode", "").matches("[A-Za-z]{4}0[A-Za-z0-9]{6}"))
                return error("Check the account number and IFSC code");
            JsonObject t = book(user, "debit", amount, "Cash out to account ending " + req.param("account_number").substring(Math.max(0, req.param("account_number").length() - 4)), "approved");
            t.addProperty("payout", "requested");
            return ok("info", "Your cash out of " + amount + " is requested; it reaches your account in 5-7 working days.");
        });
        s.route("/api/v1/apply_promo", (req, user) -> RoutesDeals.promo(s, user, req.param("coupon", ""), Double.parseDouble(req.param("amount", "0"))));
        s.route("/api/v1/add_money", (req, user) -> {
            double amount = Double.parseDouble(req.param("txn_amount", "0"));
            if (amount < 10 || amount > 20000) return ok("success", "false", "info", "Add between 10 and 20000 points");
            JsonObject o = order(s, user, "wallet", "", "", 1, amount, req.param("coupon_id"));
            return ok("success", "true", "order_id", o.get("order_id").getAsString(), "price", String.valueOf(amount),
                    "remaining_amount", o.get("amount").getAsString(), "payment_type", "razorpay", "currency", "INR", "info", "");
        });
        s.route("/api/v1/cancel_payment_add_money", (req, user) -> cancel(s, user, req));
        s.route("/api/v1/cancel_payment", (req, user) -> cancel(s, user, req));
        s.route("/api/v1/add_money_to_wallet", (req, user) -> {
            JsonObject o = openOrder(s, user, req.param("order_id"));
            if (o == null || req.param("razorpay_payment_id", "").isEmpty()) return ok("success", "false", "info", "Payment not received");
            o.addProperty("status", "paid");
            double paid = o.get("amount").getAsDouble();
            book(user, "credit", paid, "Points added, order " + o.get("order_id").getAsString(), "approved");
            return ok("success", "true", "current_balance", balance(user), "info", paid + " points were added to your wallet");
        });
        s.route("/api/v1/order_place", (req, user) -> {
            JsonObject d = s.find("deals", "id", req.param("vendor_id", ""));
            if (d == null) return ok("success", "false", "info", "No such deal");
            int qty = Math.max(1, Integer.parseInt(req.param("quantity", "1")));
            JsonObject offer = RoutesDeals.offer(d, req.param("offer_id", ""));
            double amount = offer == null ? Double.parseDouble(req.param("txn_amount", "0")) : Double.parseDouble(offer.get("price").getAsString()) * qty;
            JsonObject o = order(s, user, "deal", d.get("id").getAsString(), req.param("offer_id", ""), qty, amount, req.param("coupon_id"));
            return ok("success", "true", "order_id", o.get("order_id").getAsString(), "price", String.valueOf(amount),
                    "remaining_amount", o.get("amount").getAsString(), "payment_type", "razorpay", "zone_id", req.param("zone", ""), "currency", "INR", "info", "");
        });
        s.route("/api/v1/payment_response", (req, user) -> {
            JsonObject o = openOrder(s, user, req.param("order_id"));
            if (o == null || req.param("razorpay_payment_id", "").isEmpty()) return ok("success", "false", "info", "Payment not received", "promo_code", new JsonArray());
            JsonObject d = s.find("deals", "id", o.get("vendor_id").getAsString());
            JsonObject offer = RoutesDeals.offer(d, o.get("offer_id").getAsString());
            o.addProperty("status", "paid");
            if (offer == null) return giftCard(s, user, d, o); // an order without an offer buys a gift card
            JsonArray codes = new JsonArray(), plain = new JsonArray();
            for (int i = 0; i < num(o, "quantity"); i++) {
                JsonObject v = RoutesDeals.issue(s, user, d, offer, o.get("order_id").getAsString());
                codes.add(v);
                plain.add(v.get("code"));
            }
            JsonObject t = book(user, "debit", o.get("amount").getAsDouble(), "Bought " + d.get("deal_title").getAsString(), "paid");
            t.addProperty("vendor_name", d.get("deal_title").getAsString());
            return ok("success", "true", "promo_code", codes, "promo_codes", plain, "promo_codes_data", codes.get(0), "coupon_type", RoutesDeals.faceValue(offer),
                    "info", "Your code for " + d.get("deal_title").getAsString(), "current_balance", balance(user), "hta_images", new JsonArray());
        });
        s.route("/api/v1/mobile_order_for_affiliate", (req, user) -> {
            JsonObject o = order(s, user, "affiliate", req.param("vendor_id", ""), "", 1, 0, null);
            String url = req.param("url", "https://www.flipkart.com/");
            return ok("success", "true", "affiliate_link", url + (url.contains("?") ? "&" : "?") + "affid=" + o.get("order_id").getAsString());
        });
        s.route("/api/v1/list_of_flex_benefits", (req, user) -> ok("list_of_flex_benefits", mine(user, "flex_benefits")));
        s.route("/api/v1/redeem_flex_benefit", (req, user) -> {
            JsonObject f = null;
            for (JsonElement e : mine(user, "flex_benefits"))
                if (e.getAsJsonObject().get("id").getAsString().equals(req.param("id", ""))) f = e.getAsJsonObject();
            int count = Integer.parseInt(req.param("redeemable_entity", "0"));
            if (f == null || f.get("disabled").getAsBoolean()) return error("This benefit is not available");
            if (count < 1 || count > num(f, "available_total_number_of_redeemable_entity"))
                return error("You can redeem up to " + num(f, "available_total_number_of_redeemable_entity"));
            double cost = (double) count * num(f, "point_for_per_entity");
            if (cost > balance(user)) return error("Your balance does not cover " + cost + " points");
            f.addProperty("total_number_of_redeemed_entity", num(f, "total_number_of_redeemed_entity") + count);
            f.addProperty("available_total_number_of_redeemable_entity", num(f, "available_total_number_of_redeemable_entity") - count);
            book(user, "debit", cost, "Flex benefit: " + f.get("deal_name").getAsString(), "approved");
            return ok("info", f.get("deal_name").getAsString() + " redeemed for " + count + ": " + cost + " points");
        });
        s.route("/api/v1/advs_categories", (req, user) -> {
            JsonObject out = s.state.getAsJsonObject("ad_posting").deepCopy();
            out.addProperty("success", true);
            out.add("advs_list", s.list("ad_categories"));
            return out;
        });
    }

    static JsonObject cancel(BackendServer s, JsonObject user, BackendServer.Req req) {
        JsonObject o = openOrder(s, user, req.param("order_id"));
        if (o == null) return error("No open order " + req.param("order_id"));
        o.addProperty("status", "cancelled");
        return ok("info", "Your payment was cancelled");
    }
}
