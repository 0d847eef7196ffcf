// The backend stand-in's endpoints for deals (J09-J19): lists, details, favourites, codes,
// reservations, promo codes, leads, enquiries and bookings, computed from the state and the request.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static backend.BackendServer.error;
import static backend.BackendServer.mine;
import static backend.BackendServer.num;
import static backend.BackendServer.ok;

public class RoutesDeals {

    /** Distance in km from (lat, lng) to the deal's nearest outlet; far away when it has none. */
    static double distance(JsonObject deal, double lat, double lng) {
        double best = 1e6;
        for (JsonElement a : deal.getAsJsonArray("addresses")) {
            JsonObject o = a.getAsJsonObject();
            double dLat = Math.toRadians(o.get("latitude").getAsDouble() - lat), dLng = Math.toRadians(o.get("longitude").getAsDouble() - lng);
            double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat)) * Math.cos(Math.toRadians(o.get("latitude").getAsDouble())) * Math.pow(Math.sin(dLng / 2), 2);
            best = Math.min(best, 6371 * 2 * Math.atan2(Math.sqrt(h), Math.sqrt(1 - h)));
        }
        return best;
    }

    static boolean inZone(JsonObject deal, String zone) {
        JsonArray zones = deal.getAsJsonArray("zones");
        return zone.isEmpty() || zones == null || zones.size() == 0 || zones.toString().contains("\"" + zone + "\"");
    }

    /** The deals a business_and_redeem query selects, sorted, one page of them. */
    static JsonArray dealPage(BackendServer s, BackendServer.Req req, JsonObject user) {
        String section = req.param("section_id", ""), tag = req.param("tag", "all"), key = req.param("search_key", req.param("search", "")).toLowerCase();
        if ("true".equals(req.param("is_classified"))) return adDeals(s, section, key);
        String subs = "subsection".equals(req.param("filter")) ? "," + req.param("filter_list", "") + "," : null;
        boolean redeem = "true".equals(req.param("redeem"));
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : s.list("deals")) {
            JsonObject d = e.getAsJsonObject();
            if (!inZone(d, req.param("zone", ""))) continue;
            if (!section.isEmpty() && !d.getAsJsonArray("section_list").toString().contains("\"section_id\":" + section)) continue;
            if (!key.isEmpty() && !(d.get("deal_title").getAsString() + " " + d.get("summary").getAsString()).toLowerCase().contains(key)) continue;
            if (subs != null && !d.getAsJsonArray("sub_sections").asList().stream().anyMatch(x -> subs.contains("," + x.getAsString() + ","))) continue;
            if (redeem && !d.get("has_price").getAsBoolean()) continue;
            if ((tag.startsWith("hot") && !d.get("hot_deal").getAsBoolean()) || (tag.equals("new") && !d.get("new_deal").getAsBoolean())) continue;
            if (tag.equals("recent") && !mine(user, "recent").contains(d.get("id"))) continue;
            found.add(d);
        }
        String lat = req.param("lat", ""), lng = req.param("lng", "");
        if ("Distance".equalsIgnoreCase(req.param("sort_by")) && !lat.isEmpty() && !lng.isEmpty())
            found.sort(Comparator.comparingDouble(d -> distance(d, Double.parseDouble(lat), Double.parseDouble(lng))));
        else if ("Rating".equalsIgnoreCase(req.param("sort_by")))
            found.sort(Comparator.comparingDouble((JsonObject d) -> -d.get("avg_rating").getAsDouble()));
        else
            found.sort(Comparator.comparingInt((JsonObject d) -> -num(d, "weight")));
        int limit = Integer.parseInt(req.param("limit", "10")), page = Integer.parseInt(req.param("page", "0"));
        JsonArray out = new JsonArray();
        found.stream().skip((long) page * limit).limit(limit).forEach(out::add);
        return out;
    }

    /** Live classified ads of a category as deals (DealDetails with an advertisement). */
    static JsonArray adDeals(BackendServer s, String category, String key) {
        JsonArray out = new JsonArray();
        for (JsonElement e : s.list("ads")) {
            JsonObject a = e.getAsJsonObject();
            if (!"live".equals(a.get("status").getAsString()) || (!category.isEmpty() && !category.equals(String.valueOf(a.has("category") ? a.get("category").getAsString() : "")))) continue;
            if (!key.isEmpty() && !a.get("title").getAsString().toLowerCase().contains(key)) continue;
            JsonObject d = new JsonObject(), adv = a.deepCopy();
            adv.remove("status");
            adv.remove("photos");
            d.addProperty("id", a.get("id").getAsString());
            d.add("deal_title", a.get("title"));
            d.addProperty("summary", a.has("description") ? a.get("description").getAsString() : "");
            d.addProperty("classified", true);
            d.addProperty("has_price", true);
            d.add("advertisement", adv);
            d.add("offer_list", new JsonArray());
            d.add("addresses", new JsonArray());
            out.add(d);
        }
        return out;
    }

    static JsonObject offer(JsonObject deal, String offerId) {
        for (JsonElement o : deal.getAsJsonArray("offer_list"))
            if (o.getAsJsonObject().get("offer_id").getAsString().equals(offerId)) return o.getAsJsonObject();
        return null;
    }

    /** Takes the next unused code of the pool for this deal (codes start with the deal's code prefix). */
    static String nextCode(BackendServer s, JsonObject deal) {
        String prefix = deal.get("deal_title").getAsString().replaceAll("[^A-Za-z]", "").toUpperCase();
        prefix = prefix.substring(0, Math.min(4, prefix.length()));
        JsonArray pool = s.list("coupon_codes");
        for (int i = 0; i < pool.size(); i++)
            if (pool.get(i).getAsString().startsWith(prefix)) return pool.remove(i).getAsString();
        return prefix + "-" + (5000 + s.list("issued_codes").size());
    }

    static JsonArray favouriteIds(JsonObject user) {
        JsonArray out = new JsonArray();
        for (JsonElement id : mine(user, "favourites")) {
            JsonObject f = new JsonObject();
            f.add("id", id);
            f.addProperty("api_type", 0);
            f.add("vendor_id", id);
            out.add(f);
        }
        return out;
    }

    /** A promo code's answer in the CashbackPromoCode shape; the discount is a share of amount, capped. */
    static JsonObject promo(BackendServer s, JsonObject user, String code, double amount) {
        JsonObject p = s.find("promo_codes", "code", code.trim().toUpperCase());
        if (p == null) return ok("success", false, "message", "Invalid promo code", "info", "Invalid promo code");
        if (mine(user, "used_promos").contains(p.get("code"))) return ok("success", false, "message", "You have already used this code", "info", "You have already used this code");
        if (amount > 0 && amount < num(p, "min_amount")) return ok("success", false, "message", "Valid on " + num(p, "min_amount") + " or more", "info", "");
        double off = amount > 0 ? Math.min(num(p, "max"), Math.floor(amount * num(p, "percent") / 100)) : num(p, "max");
        return ok("coupon_id", num(p, "coupon_id"), "coupon_code", p.get("code").getAsString(), "discount", off,
                "info", p.get("code").getAsString() + " applied: " + num(p, "percent") + "% off, up to " + num(p, "max"), "message", "");
    }

    static void register(BackendServer s) {
        s.route("/api/v1/business_and_redeem", (req, user) -> ok("deals", dealPage(s, req, user)));
        s.route("/api/v1/user_brands_recommendation", (req, user) -> {
            JsonArray out = new JsonArray();
            for (JsonElement d : s.list("deals"))
                if (!mine(user, "favourites").contains(d.getAsJsonObject().get("id")) && inZone(d.getAsJsonObject(), req.param("zone", "")))
                    out.add(d);
            return ok("deals", out);
        });
        s.route("/api/v1/brands_recommendation", (req, user) -> {
            JsonObject d = s.find("deals", "id", req.param("vendor_id", ""));
            JsonArray out = new JsonArray();
            if (d != null)
                for (JsonElement e : s.list("deals"))
                    if (e != d && e.getAsJsonObject().getAsJsonArray("section_list").equals(d.getAsJsonArray("section_list")) && out.size() < Integer.parseInt(req.param("limit", "6")))
                        out.add(e);
            return ok("deals", out);
        });
        s.route("/api/v1/affiliate_products", (req, user) -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : s.list("deals"))
                if (e.getAsJsonObject().get("product").getAsBoolean() || e.getAsJsonObject().get("has_price").getAsBoolean()) out.add(e);
            return ok("deals", out);
        });
        s.route("/api/v1/user_help", (req, user) -> {
            if (!req.param("phone_number", "").matches("\\d{6,15}")) return ok("success", false, "info", "Enter a valid phone number");
            JsonObject h = new JsonObject();
            req.params.forEach(h::addProperty);
            s.list("help_requests").add(h);
            return ok("info", "We will call you at " + req.param("phone_number") + " about " + req.param("vendor_name", "your booking") + " shortly.");
        });
        s.route("/api/v1/recentviews", (req, user) -> {
            JsonArray out = new JsonArray();
            for (JsonElement id : mine(user, "recent")) {
                JsonObject d = s.find("deals", "id", id.getAsString());
                if (d != null) out.add(d);
            }
            return ok("ac_deals", out, "dineout_ids", new JsonArray());
        });
        s.route("/api/v1/get_vendor_details", (req, user) -> {
            JsonObject d = s.find("deals", "id", req.param("id", ""));
            if (d == null) return ok("success", false, "deals", new JsonArray());
            JsonArray recent = mine(user, "recent");
            recent.remove(d.get("id"));
            recent.add(d.get("id"));
            JsonArray one = new JsonArray();
            one.add(d);
            return ok("deals", one);
        });
        s.route("/api/v1/get_vendor_details_for_notifications", (req, user) -> {
            JsonArray out = new JsonArray();
            for (String id : req.param("vendor_ids", req.param("ids", "")).split(",")) {
                JsonObject d = s.find("deals", "id", id.trim());
                if (d != null) out.add(d);
            }
            return ok("deals", out);
        });
        s.open("/api/v1/favourites", (req, user) -> {
            JsonObject u = s.who(req, user);
            JsonArray fav = mine(u, "favourites");
            JsonArray data = req.json.getAsJsonArray("data");
            if (data != null)
                for (JsonElement e : data) {
                    JsonObject a = e.getAsJsonObject();
                    fav.remove(a.get("id"));
                    if ("add".equals(a.get("action").getAsString()) && s.find("deals", "id", a.get("id").getAsString()) != null) fav.add(a.get("id"));
                }
            u.addProperty("favourites_updated", java.time.LocalDateTime.now().toString());
            return ok("favourite_deals", favouriteIds(u), "updated_date", u.get("favourites_updated").getAsString());
        });
        s.route("/api/v1/user_favourites_list", (req, user) -> {
            JsonArray deals = new JsonArray();
            for (JsonElement id : mine(user, "favourites")) {
                JsonObject d = s.find("deals", "id", id.getAsString());
                if (d != null && inZone(d, req.param("zone", ""))) deals.add(d);
            }
            int limit = Integer.parseInt(req.param("limit", "10")), page = Integer.parseInt(req.param("page", "1"));
            JsonArray slice = new JsonArray();
            for (int i = (page - 1) * limit; i < Math.min(deals.size(), page * limit); i++) slice.add(deals.get(i));
            return ok("ac_deal_details", slice, "dineout_deals_details", new JsonArray(), "favourite_deals", favouriteIds(user),
                    "page_count", (deals.size() + limit - 1) / limit, "updated_date", user.has("favourites_updated") ? user.get("favourites_updated").getAsString() : "");
        });
        s.route("/api/v1/get_coupons_with_offer", (req, user) -> {
            JsonObject d = s.find("deals", "id", req.param("vendor_id", ""));
            JsonObject o = d == null ? null : offer(d, req.param("offer_id", ""));
            if (o == null) return ok("success", "false", "info", "This offer is no longer available", "promo_code", new JsonArray());
            if (Double.parseDouble(o.get("price").getAsString()) > 0)
                return ok("success", "false", "info", "This offer is bought, not given free", "promo_code", new JsonArray());
            JsonArray codes = new JsonArray();
            for (int i = 0; i < Math.max(1, Integer.parseInt(req.param("quantity", "1"))); i++) codes.add(issue(s, user, d, o, "ORD-" + (s.list("issued_codes").size() + 1)));
            return ok("success", "true", "promo_code", codes, "coupon_type", faceValue(o), "info", "Show this code at " + d.get("deal_title").getAsString());
        });
        s.route("/api/v1/get_promo_code_info", (req, user) -> promo(s, user, req.param("promo_coupon", ""), 0));
        s.route("/api/v1/cancel_promocoupon", (req, user) -> {
            mine(user, "held_promos").remove(req.json.get("coupon"));
            return ok("info", "Promo code removed");
        });
        s.route("/api/v1/make_user_reservations", (req, user) -> {
            JsonObject d = s.find("deals", "id", req.param("vendor_id", ""));
            if (d == null || !d.get("reservation_allowed").getAsBoolean()) return ok("success", "false", "info", "This place does not take reservations");
            int qty = Integer.parseInt(req.param("quantity", "0"));
            if (qty < 1 || qty > num(d, "max_reservation_limit")) return ok("success", "false", "info", "Choose 1 to " + num(d, "max_reservation_limit") + " guests");
            LocalDate day;
            try {
                day = LocalDate.parse(req.param("booking_date", ""));
            } catch (RuntimeException e) {
                day = null;
            }
            if (day != null && day.isBefore(LocalDate.now())) return ok("success", "false", "info", "Choose a date from today on");
            JsonObject o = offer(d, req.param("offer_id", ""));
            JsonObject r = new JsonObject();
            r.addProperty("id", mine(user, "reservations").size() + 1);
            r.add("vendor", d.get("deal_title"));
            r.add("vendor_id", d.get("id"));
            r.addProperty("date", req.param("booking_date", ""));
            r.addProperty("time", req.param("booking_time", ""));
            r.addProperty("quantity", qty);
            r.addProperty("offer", o == null ? "" : (o.get("key").getAsString() + " " + o.get("value").getAsString()).trim());
            r.addProperty("code", "RSV-" + user.get("id").getAsString() + "-" + r.get("id").getAsString());
            r.addProperty("status", "confirm");
            r.addProperty("location", req.param("location", ""));
            r.addProperty("location_id", req.param("location_id", ""));
            if (req.param("coupon") != null) {
                r.addProperty("promo", req.param("coupon"));
                mine(user, "used_promos").add(req.param("coupon").toUpperCase());
            }
            s.list("issued_codes").add(r.get("code"));
            mine(user, "reservations").add(r);
            return ok("success", "true", "code", r.get("code").getAsString(), "info", "Table for " + qty + " at " + d.get("deal_title").getAsString()
                    + " on " + r.get("date").getAsString() + " " + r.get("time").getAsString() + " is reserved.");
        });
        s.route("/api/v1/reservation_details", (req, user) -> {
            JsonArray bookings = new JsonArray();
            for (JsonElement e : mine(user, "reservations")) {
                JsonObject r = e.getAsJsonObject(), b = new JsonObject();
                JsonObject d = s.find("deals", "id", r.get("vendor_id").getAsString());
                b.add("id", r.get("vendor_id"));
                b.add("vendor_name", r.get("vendor"));
                b.add("image", d == null ? null : d.getAsJsonObject("deal_images").get("cover_image"));
                b.addProperty("booking_date", r.get("date").getAsString() + " " + r.get("time").getAsString());
                b.add("status", r.get("status"));
                b.addProperty("details", r.get("quantity").getAsInt() + " guests, " + r.get("offer").getAsString() + ", code " + r.get("code").getAsString());
                bookings.add(b);
            }
            // MyBookedTables parses date + " " + time as yyyy-MM-dd HH:mm:ss; the app books HH:mm.
            JsonArray reservations = new JsonArray();
            for (JsonElement e : mine(user, "reservations")) {
                JsonObject r = e.getAsJsonObject().deepCopy();
                if (r.get("time").getAsString().length() == 5) r.addProperty("time", r.get("time").getAsString() + ":00");
                reservations.add(r);
            }
            return ok("reservation", reservations, "bookings", bookings);
        });
        s.route("/admin/user_cashback_details", (req, user) -> ok("bill_upload_live", true, "dineout_reservations", mine(user, "cashbacks")));
        s.open("/api/v1/dineout_get_diner_booking_detail_phone", (req, user) -> {
            JsonArray data = new JsonArray();
            for (JsonElement e : s.list("dineout_bookings"))
                if (e.getAsJsonObject().get("phone").getAsString().equals(req.param("phone", ""))) data.add(e);
            JsonObject list = new JsonObject(), detail = new JsonObject();
            list.add("data", data);
            detail.addProperty("status", data.size() > 0);
            detail.add("output_params", list);
            return ok("search", detail);
        });
        s.open("/api/v1/dineout_booking_cancel", (req, user) -> {
            JsonObject b = s.find("dineout_bookings", "b_id", req.param("disp_id", ""));
            JsonObject cancel = new JsonObject(), out = new JsonObject(), data = new JsonObject();
            if (b == null || !b.get("phone").getAsString().equals(req.param("phone", ""))) {
                cancel.addProperty("error_msg", "No such booking");
            } else if ("Cancelled".equals(b.get("booking_status").getAsString())) {
                cancel.addProperty("error_msg", "This booking is already cancelled");
            } else {
                b.addProperty("booking_status", "Cancelled");
                cancel.addProperty("error_msg", "");
                data.addProperty("message", "Your booking at " + b.get("rest_name").getAsString() + " is cancelled.");
            }
            out.add("data", data);
            cancel.add("output_params", out);
            return ok("cancel_details", cancel);
        });
        s.route("/admin/uploading_bill", (req, user) -> {
            String amount = req.param("bill_amount", "");
            if (!amount.matches("\\d+(\\.\\d+)?") || req.param("bill_image", "").isEmpty()) return ok("success", false, "info", "Add the bill amount and a photo of the bill");
            JsonObject bill = new JsonObject();
            bill.addProperty("disp_id", req.param("disp_id", ""));
            bill.addProperty("bill_amount", amount);
            bill.addProperty("status", "Pending");
            bill.addProperty("message", "Bill of " + amount + " under review");
            mine(user, "cashbacks").add(bill);
            return ok("info", "Your bill of " + amount + " is uploaded; the cashback follows its review.");
        });
        s.route("/admin/direct_cashback_by_location", (req, user) -> {
            for (JsonElement e : mine(user, "cashbacks"))
                if (e.getAsJsonObject().get("disp_id").getAsString().equals(req.param("disp_id", ""))) {
                    e.getAsJsonObject().addProperty("distance", req.param("distance", ""));
                    return ok("info", "Location noted");
                }
            JsonObject c = new JsonObject();
            c.addProperty("disp_id", req.param("disp_id", ""));
            c.addProperty("distance", req.param("distance", ""));
            c.addProperty("status", "Pending");
            c.addProperty("message", "Visit noted; cashback under review");
            mine(user, "cashbacks").add(c);
            return ok("info", "Location noted");
        });
        s.route("/api/v1/user_invited_count", (req, user) -> ok("count", mine(user, "invited").size()));
        s.route("/api/v1/leadgen", (req, user) -> {
            if (req.param("name", "").isEmpty() || req.param("email", "").isEmpty() || req.param("contact", "").isEmpty())
                return ok("success", false, "info", "Name, email and phone are needed");
            JsonObject d = s.find("deals", "id", req.param("vendor_id", ""));
            if (d == null) return ok("success", false, "info", "No such deal");
            JsonObject lead = req.json.deepCopy();
            lead.add("user_id", user.get("id"));
            s.list("leads").add(lead);
            return ok("info", d.get("deal_title").getAsString() + " will contact you shortly at " + req.param("contact"));
        });
        s.route("/api/v1/adv_buy", (req, user) -> {
            JsonObject ad = s.find("ads", "id", req.param("adv_id", ""));
            if (ad == null || !"live".equals(ad.get("status").getAsString())) return ok("success", false, "info", "This ad is no longer live");
            JsonObject lead = new JsonObject();
            req.params.forEach(lead::addProperty);
            lead.add("user_id", user.get("id"));
            s.list("leads").add(lead);
            return ok("info", "Your interest was sent to " + ad.get("user_name").getAsString() + ", who will contact you at " + req.param("contact", ""));
        });
        s.route("/advantage_enqury/want_know_advantage", (req, user) -> {
            if (req.param("business_name", "").trim().isEmpty()) return ok("success", false, "info", "Enter the business name");
            JsonObject w = new JsonObject();
            req.params.forEach(w::addProperty);
            s.list("wants").add(w);
            return ok("info", "Thanks! We will try to bring " + req.param("business_name").trim() + " to you.");
        });
    }

    /** A voucher's face value as the code dialogs show it ("Voucher (₹500)"); empty when the offer names none. */
    static String faceValue(JsonObject offer) {
        String price = offer.get("actual_price").getAsString();
        return Double.parseDouble(price) > 0 ? price : "";
    }

    /** Issues one code of offer o of deal d to the user, as a voucher (PromoCodesData shape). */
    static JsonObject issue(BackendServer s, JsonObject user, JsonObject d, JsonObject o, String orderId) {
        JsonObject v = new JsonObject();
        v.addProperty("id", s.list("issued_codes").size() + 100);
        v.addProperty("code", nextCode(s, d));
        v.addProperty("order_id", orderId);
        v.addProperty("status", "active");
        v.add("vendor_id", d.get("id"));
        v.add("vendor_name", d.get("deal_title"));
        v.addProperty("expiry", o.get("expiry").getAsString() + "T23:59:59");
        v.addProperty("redeem_expiry", o.get("expiry").getAsString() + "T23:59:59");
        v.addProperty("make_time", java.time.LocalDateTime.now().withNano(0).toString());
        v.addProperty("offer_title", (o.get("key").getAsString() + " " + o.get("value").getAsString()).trim());
        v.addProperty("is_redeemed", false);
        v.addProperty("coupon_type", "Online Coupon");
        v.add("howtoavail", d.get("how_to_avail_details"));
        v.addProperty("pin", "");
        v.add("currency_unicode", o.get("currency_unicode"));
        v.add("currency_code", o.get("currency_code"));
        v.add("balance", o.get("actual_price"));
        v.addProperty("redemption_url", "");
        v.addProperty("voucher_url", "");
        s.list("issued_codes").add(v.get("code"));
        mine(user, "vouchers").add(v);
        return v;
    }
}
