// Stand-in for the app's backend server: the service calls (mobile/<method>) and the web pages, on the Store.
package stubs.server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.function.Function;
import java.util.function.Predicate;

import stubs.server.Store.Agent;
import stubs.server.Store.BankCard;
import stubs.server.Store.Client;
import stubs.server.Store.Collect;
import stubs.server.Store.District;
import stubs.server.Store.Dynamic;
import stubs.server.Store.House;
import stubs.server.Store.HouseType;
import stubs.server.Store.Message;
import stubs.server.Store.News;
import stubs.server.Store.Option;
import stubs.server.Store.Report;
import stubs.server.Store.Wallet;

/** One answer per method; JSON keys are the app's model field names. Called under the server's lock. */
class Api {
    /** A failure: its message is what the app shows. */
    static class Fail extends RuntimeException {
        Fail(String message) {
            super(message);
        }
    }

    private static final int PAGE = 20;
    private final StubServer server;
    private final Random random = new Random();
    private Store s;

    Api(StubServer server) {
        this.server = server;
    }

    Object call(String method, Map<String, String> f, String token, Map<String, byte[]> files) {
        s = server.store();
        switch (method) {
            case "getCode": {
                String phone = v(f, "phone");
                if (phone.isEmpty()) throw new Fail("请输入手机号");
                String code = String.format(Locale.ROOT, "%06d", random.nextInt(1000000));
                s.codes.put(phone, code);
                s.lastCodes.put(phone, code);
                System.out.println("[stub server] SMS code for " + phone + ": " + code);
                return true;
            }
            case "login": {
                Agent a = s.agentByPhone(v(f, "userName"));
                if (a == null) throw new Fail("该账号未注册");
                if (!a.pwd.equals(v(f, "pwd"))) throw new Fail("密码错误");
                return userData(a);
            }
            case "register": {
                String phone = v(f, "userName");
                if (s.agentByPhone(phone) != null) throw new Fail("该手机号已注册");
                checkCode(phone, f);
                Agent a = new Agent();
                a.id = s.newId();
                a.phone = phone;
                a.pwd = v(f, "pwd");
                a.created = now();
                s.agents.add(a);
                return userData(a);
            }
            case "forgetPassword": {
                Agent a = s.agentByPhone(v(f, "account"));
                if (a == null) throw new Fail("该账号未注册");
                if (!v(f, "pwd").equals(v(f, "pwdIs"))) throw new Fail("两次密码不一致");
                checkCode(a.phone, f);
                a.pwd = v(f, "pwd");
                return true;
            }
            case "getStartPage":
                return m("image", url(s.startPage));
            case "getCityList": {
                List<Object> list = new ArrayList<>();
                for (Store.City c : s.cities) list.add(m("id", c.id, "name", c.name));
                return list;
            }
            case "getCityId": {
                String name = v(f, "name").replace("市", "");
                for (Store.City c : s.cities) if (c.name.equals(name)) return m("id", c.id, "name", c.name);
                throw new Fail("该城市未开通");
            }
            case "getBusinessList": {
                List<Object> list = new ArrayList<>();
                Store.City c = s.city(v(f, "cityId"));
                if (c != null) for (District d : c.districts) {
                    List<Object> areas = new ArrayList<>();
                    for (Store.Area a : d.business) areas.add(m("id", a.id, "superId", d.id, "name", a.name));
                    list.add(m("id", d.id, "superId", c.id, "name", d.name, "businessList", areas));
                }
                return list;
            }
            case "getClientPriceList": {
                List<Object> list = new ArrayList<>();
                for (Option o : s.prices) list.add(m("id", o.id, "price", o.name));
                return list;
            }
            case "getClientTypeList": {
                List<Object> list = new ArrayList<>();
                for (Option o : s.types) list.add(m("id", o.id, "propertyTypeName", o.name));
                return list;
            }
            case "getHouseList": {
                Agent viewer = s.agent(s.tokens.get(token));
                String city = v(f, "cityId"), name = v(f, "name"), district = v(f, "districtId"),
                        price = v(f, "priceId"), type = v(f, "propertyTypeId");
                List<Object> list = new ArrayList<>();
                for (House h : s.houses) {
                    if ((!city.isEmpty() && !city.equals(h.cityId)) || !h.name.contains(name)
                            || (chosen(district) && !district.equals(h.districtId) && !district.equals(h.businessId))
                            || (chosen(price) && !price.equals(priceId(h))) || (chosen(type) && !type.equals(h.typeId)))
                        continue;
                    list.add(houseData(h, viewer));
                }
                return page(list, f);
            }
            case "getHouseDetail":
                return houseDetail(house(v(f, "propertyId")), f, token);
            case "getHouseTypeDetail": {
                for (HouseType t : s.houseTypes)
                    if (t.id.equals(v(f, "houseTypeId")))
                        return m("id", t.id, "houseTypeName", t.houseTypeName, "description", t.description,
                                "houseTypeImages", url(t.pictures.get(0)), "propertyId", t.propertyId,
                                "houseTypePicture", urls(t.pictures), "houseTypeDiscount", t.houseTypeDiscount);
                throw new Fail("户型不存在");
            }
            case "collect": {
                Agent a = agent(v(f, "agentId"));
                House h = house(v(f, "propertyId"));
                for (Iterator<Collect> it = s.collects.iterator(); it.hasNext(); ) {
                    Collect c = it.next();
                    if (c.agentId.equals(a.id) && c.propertyId.equals(h.id)) {
                        it.remove();
                        return "取消收藏";
                    }
                }
                Collect c = new Collect();
                c.agentId = a.id;
                c.propertyId = h.id;
                c.created = now();
                s.collects.add(c);
                return "收藏成功";
            }
            case "getCollectList": {
                Agent a = agent(v(f, "agentId"));
                List<Object> list = new ArrayList<>();
                for (Collect c : newest(s.collects, c -> c.created, c -> c.agentId.equals(a.id))) {
                    House h = s.house(c.propertyId);
                    if (h != null) list.add(houseData(h, a));
                }
                return page(list, f);
            }
            case "getInformationBanner": {
                List<Store.Banner> banners = new ArrayList<>();
                for (Store.Banner b : s.banners) if (b.cityId.equals(v(f, "cityId"))) banners.add(b);
                banners.sort(Comparator.comparingInt(b -> Integer.parseInt(b.sort)));
                List<Object> list = new ArrayList<>();
                for (Store.Banner b : banners)
                    list.add(m("id", b.id, "informationId", b.informationId, "picture", url(b.picture), "content", b.content,
                            "sort", b.sort, "cityId", b.cityId, "created", b.created));
                return page(list, f);
            }
            case "getInformationList": {
                List<Object> list = new ArrayList<>();
                for (News n : newest(s.news, n -> n.created, n -> n.cityId.equals(v(f, "cityId"))))
                    list.add(m("id", n.id, "titile", n.title, "content", n.type == 1 ? n.content : url(n.content),
                            "abstractTest", n.abstractTest, "picture", url(n.picture), "type", n.type, "cityId", n.cityId,
                            "created", n.created));
                return page(list, f);
            }
            case "getClientList": {
                String agentId = v(f, "agentId"), name = v(f, "name"), states = v(f, "states");
                List<Object> list = new ArrayList<>();
                for (Client c : newest(s.clients, c -> c.created, c -> c.agentId.equals(agentId) && c.name.contains(name)
                        && (states.isEmpty() || states.equals(c.states))))
                    list.add(clientData(c));
                return page(list, f);
            }
            case "addClient": {
                Agent a = agent(v(f, "agentId"));
                for (Client c : s.clients)
                    if (c.agentId.equals(a.id) && c.phone.equals(v(f, "phone"))) throw new Fail("该客户已存在");
                newClient(a, f);
                return true;
            }
            case "editClient":
                fill(client(v(f, "clientId")), f);
                return true;
            case "delete": {
                Client c = client(v(f, "clientId"));
                s.clients.remove(c);
                s.dynamics.removeIf(d -> d.clientId.equals(c.id));
                s.reports.removeIf(r -> r.clientId.equals(c.id));
                return true;
            }
            case "getClientDetail":
                return clientDetail(client(v(f, "clientId")));
            case "reportClient":
                return report(agent(v(f, "agentId")), house(v(f, "propertyId")), f);
            case "getMemberInfo": {
                Agent a = agent(v(f, "userId"));
                int unread = 0;
                for (Message msg : s.messages) if (msg.agentId.equals(a.id) && msg.isRead == 0) unread++;
                return m("agentName", a.name, "agentPicture", url(a.picture), "state", a.state,
                        "bankCardKid", a.card == null ? "" : a.card.kid, "bankCard", a.card == null ? "" : a.card.card,
                        "money", a.money, "notReadNews", unread, "account", a.phone, "hotLine", s.hotLine);
            }
            case "modifyAvatar":
                agent(v(f, "userId")).picture = v(f, "picture");
                return true;
            case "submitAudit": {
                Agent a = agent(v(f, "userId"));
                a.name = a.certifiedName = v(f, "certifiedName");
                a.certifiedAddress = v(f, "certifiedAddress");
                a.cityId = a.certifiedCity = v(f, "certifiedCity");
                a.certifiedStore = v(f, "certifiedStore");
                a.certifiedBusinessCard = v(f, "certifiedBusinessCard");
                a.certifiedIdentity = v(f, "certifiedIdentity");
                a.state = "1";
                return true;
            }
            case "modifyPassword": {
                Agent a = agent(v(f, "id"));
                if (!a.pwd.equals(v(f, "pwd"))) throw new Fail("原密码错误");
                a.pwd = v(f, "newPwd");
                return true;
            }
            case "modifyPhone": {
                Agent a = s.agentByPhone(v(f, "account"));
                if (a == null) throw new Fail("原手机号未注册");
                if (s.agentByPhone(v(f, "newAccount")) != null) throw new Fail("新手机号已注册");
                checkCode(a.phone, f);
                a.phone = v(f, "newAccount");
                a.certifiedBusinessCard = v(f, "business");
                return true;
            }
            case "bindBankCard": {
                Agent a = agent(v(f, "agentId"));
                checkCode(a.phone, f);
                a.card = new BankCard();
                a.card.kid = s.newId();
                a.card.bankCardName = v(f, "bankCardName");
                a.card.card = v(f, "card");
                a.card.branch = v(f, "branch");
                a.card.bankAccount = v(f, "bankAccount");
                return true;
            }
            case "getInWalletList":
                return wallet(s.incomes, f);
            case "getOutWalletList":
                return wallet(s.withdrawals, f);
            case "submitMoney": {
                Agent a = agent(v(f, "agentId"));
                if (a.card == null || !a.card.kid.equals(v(f, "bankCardKid"))) throw new Fail("请先绑定银行卡");
                double money;
                try {
                    money = Double.parseDouble(v(f, "money"));
                } catch (NumberFormatException e) {
                    money = 0;
                }
                if (money <= 0) throw new Fail("请输入正确的提现金额");
                if (money > a.money) throw new Fail("余额不足");
                checkCode(a.phone, f);
                a.money = Math.round((a.money - money) * 100) / 100.0;
                Wallet w = new Wallet();
                w.id = s.newId();
                w.agentId = a.id;
                w.money = String.format(Locale.ROOT, "%.2f", money);
                w.created = now();
                s.withdrawals.add(w);
                return true;
            }
            case "getMessageList": {
                List<Object> list = new ArrayList<>();
                for (Message msg : newest(s.messages, msg -> msg.created, msg -> msg.agentId.equals(v(f, "agentId"))))
                    list.add(m("id", msg.id, "title", msg.title, "isRead", msg.isRead, "summary", msg.summary,
                            "picture", url(msg.picture), "agentId", msg.agentId, "created", msg.created, "content", msg.content));
                return page(list, f);
            }
            case "submitSuggest": {
                Store.Suggest g = new Store.Suggest();
                g.agentId = agent(v(f, "agentId")).id;
                g.content = v(f, "content");
                g.created = now();
                s.suggests.add(g);
                return true;
            }
            case "upload": {
                if (files.isEmpty()) throw new Fail("请选择文件");
                List<String> urls = new ArrayList<>();
                for (Map.Entry<String, byte[]> e : files.entrySet()) {
                    String ext = e.getKey().lastIndexOf('.') < 0 ? ".jpg" : e.getKey().substring(e.getKey().lastIndexOf('.')).toLowerCase();
                    String name = "u" + s.newId() + ext;
                    s.uploads.put(name, e.getValue());
                    urls.add(url("files/" + name));
                }
                return urls;
            }
            default:
                throw new Fail("接口不存在: " + method);
        }
    }

    /** The web pages the app opens, or null for an unknown path or id. */
    String page(String path, Map<String, String> q) {
        s = server.store();
        switch (path) {
            case "agreement":
                return html("注册协议", s.agreement);
            case "view/getWebViewByCode": {
                String body = s.pages.get(v(q, "code"));
                return body == null ? null : html(v(q, "code"), body);
            }
            case "view/selling":
            case "view/getProperty": {
                House h = s.house(v(q, "propertyId"));
                if (h == null) return null;
                if (path.equals("view/selling")) return html(h.name, "<h3>项目卖点</h3><p>" + esc(h.selling) + "</p>");
                StringBuilder b = new StringBuilder("<h2>" + esc(h.name) + "</h2><p>" + esc(h.address) + "</p><p>均价 "
                        + h.average + " 元/㎡ " + esc(h.tags) + "</p><p>" + esc(h.selling) + "</p>");
                for (String p : h.images) b.append("<img width=\"100%\" src=\"").append(url(p)).append("\">");
                return html(h.name, b.toString());
            }
            case "view/getInformationDetail":
                for (News n : s.news)
                    if (n.id.equals(v(q, "informationId")))
                        return html(n.title, "<h2>" + esc(n.title) + "</h2><p>" + n.created + "</p>" + (n.type == 1 ? n.content : "<p>" + esc(n.abstractTest) + "</p>"));
                return null;
            case "view/agentMessageDetail":
                for (Message msg : s.messages)
                    if (msg.id.equals(v(q, "messageId"))) {
                        msg.isRead = 1;
                        return html(msg.title, "<h2>" + esc(msg.title) + "</h2><p>" + msg.created + "</p>" + msg.content);
                    }
                return null;
            default:
                return null;
        }
    }

    static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + esc(title) + "</title></head><body>" + body + "</body></html>";
    }

    private Map<String, Object> userData(Agent a) {
        String token = UUID.randomUUID().toString().replace("-", "");
        s.tokens.put(token, a.id);
        Store.City c = s.city(a.cityId);
        return m("token", token, "userId", a.id, "cityId", a.cityId, "cityName", c == null ? "" : c.name);
    }

    private Map<String, Object> houseData(House h, Agent viewer) {
        return m("id", h.id, "name", h.name, "regionName", s.district(h.districtId).name, "average", h.average,
                "commission", h.commission, "IsCommission", certified(viewer), "tags", h.tags, "colorValue", h.colorValue,
                "picture", url(h.images.get(0)));
    }

    /** Collection flag and commission for the agent of userId, else of the token. */
    private Map<String, Object> houseDetail(House h, Map<String, String> f, String token) {
        Agent viewer = s.agent(v(f, "userId"));
        if (viewer == null) viewer = s.agent(s.tokens.get(token));
        boolean collected = false;
        for (Collect c : s.collects) collected |= viewer != null && c.agentId.equals(viewer.id) && c.propertyId.equals(h.id);
        List<Object> layouts = new ArrayList<>();
        for (HouseType t : s.houseTypes)
            if (t.propertyId.equals(h.id))
                layouts.add(m("houseTypeName", t.houseTypeName, "houseTypeImages", url(t.pictures.get(0)), "houseId", t.id));
        Map<String, String> parameter = new LinkedHashMap<>(s.parameterDefaults);
        parameter.putAll(h.parameter);
        parameter.put("id", h.id);
        return m("id", h.id, "cityId", h.cityId, "districtId", h.districtId, "name", h.name, "picture", url(h.images.get(0)),
                "average", h.average, "selling", h.selling, "phone", h.phone, "tags", h.tags, "address", h.address,
                "commission", h.commission, "IsCommission", certified(viewer), "isCollection", collected ? "1" : "0",
                "commissionNotes", s.commissionNotes, "targetCustomers", h.targetCustomers, "parameterId", h.id,
                "toker", h.toker, "images", urls(h.images), "created", h.created, "colorValue", h.colorValue,
                "layouts", layouts, "PropertyParameter", parameter);
    }

    private Map<String, Object> clientData(Client c) {
        List<Object> dynamics = new ArrayList<>();
        for (Dynamic d : newest(s.dynamics, d -> d.created, d -> d.clientId.equals(c.id))) dynamics.add(dynamic(d));
        return m("id", c.id, "clientName", c.name, "clientPhone", c.phone, "sex", c.sex, "intentionHouseType", c.intentionHouseType,
                "intentionPriceId", c.intentionPriceId, "intentionPriceName", optionName(s.prices, c.intentionPriceId),
                "states", c.states, "propertyId", c.propertyId, "propertyTypeId", c.propertyTypeId,
                "propertyTypeName", optionName(s.types, c.propertyTypeId), "clientDynamics", dynamics);
    }

    /** The dynamics oldest first; the report fields are those of the latest report. */
    private Map<String, Object> clientDetail(Client c) {
        List<Dynamic> own = newest(s.dynamics, d -> d.created, d -> d.clientId.equals(c.id));
        Collections.reverse(own);
        List<Object> dynamics = new ArrayList<>();
        for (Dynamic d : own) dynamics.add(dynamic(d));
        List<Report> reports = newest(s.reports, r -> r.created, r -> r.clientId.equals(c.id));
        Report r = reports.isEmpty() ? null : reports.get(0);
        House h = r == null ? null : s.house(r.propertyId);
        Store.Area area = s.area(c.districtId);
        Store.City city = s.city(c.cityId);
        return m("id", c.id, "clientName", c.name, "clientPhone", c.phone, "sex", c.sex, "remarks", c.remarks,
                "intentionArea", c.intentionArea, "intention", c.intention, "priceId", c.intentionPriceId,
                "intentionHouseType", c.intentionHouseType, "clientDynamic", dynamics,
                "reported", r == null ? "" : r.reported, "propertyId", h == null ? "" : h.id,
                "propertyName", h == null ? "" : h.name, "propertyPicture", h == null ? "" : url(h.images.get(0)),
                "districtId", c.districtId, "districtName", area == null ? "" : area.name, "cityId", c.cityId,
                "cityName", city == null ? "" : city.name, "price", optionName(s.prices, c.intentionPriceId),
                "propertyTypeId", c.propertyTypeId, "propertyTypeName", optionName(s.types, c.propertyTypeId));
    }

    private static Map<String, Object> dynamic(Dynamic d) {
        return m("id", d.id, "clientId", d.clientId, "content", d.content, "created", d.created);
    }

    /** The agent's client with this phone (a masked "138****5678" matches first 3 and last 4 digits), else with this name, else a new one. */
    private boolean report(Agent a, House h, Map<String, String> f) {
        Client client = null;
        for (Client c : s.clients)
            if (client == null && c.agentId.equals(a.id) && samePhone(c.phone, v(f, "phone"))) client = c;
        for (Client c : s.clients)
            if (client == null && c.agentId.equals(a.id) && c.name.equals(v(f, "name"))) client = c;
        if (client == null) client = newClient(a, f);
        if (client.cityId == null) client.cityId = h.cityId;
        for (Report r : s.reports)
            if (r.clientId.equals(client.id) && r.propertyId.equals(h.id)) throw new Fail("该客户已报备过此楼盘");
        Report r = new Report();
        r.id = s.newId();
        r.clientId = client.id;
        r.agentId = a.id;
        r.propertyId = h.id;
        r.reported = "BB" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + r.id;
        r.created = now();
        s.reports.add(r);
        client.states = "1";
        client.propertyId = h.id;
        addDynamic(client, "报备楼盘：" + h.name + "，报备号：" + r.reported);
        return true;
    }

    private static boolean samePhone(String a, String b) {
        if (!a.contains("*") && !b.contains("*")) return a.equals(b);
        return a.length() >= 7 && b.length() >= 7 && a.substring(0, 3).equals(b.substring(0, 3))
                && a.substring(a.length() - 4).equals(b.substring(b.length() - 4));
    }

    private Client newClient(Agent a, Map<String, String> f) {
        Client c = new Client();
        c.id = s.newId();
        c.agentId = a.id;
        c.created = now();
        fill(c, f);
        s.clients.add(c);
        addDynamic(c, "新增客户");
        return c;
    }

    /** Takes every client key the form carries. */
    private static void fill(Client c, Map<String, String> f) {
        c.name = f.getOrDefault("name", c.name);
        c.sex = f.getOrDefault("sex", c.sex);
        c.phone = f.getOrDefault("phone", c.phone);
        c.intention = f.getOrDefault("intention", c.intention);
        c.intentionHouseType = f.getOrDefault("intentionHouseType", c.intentionHouseType);
        c.intentionPriceId = f.getOrDefault("intentionPriceId", c.intentionPriceId);
        c.intentionArea = f.getOrDefault("intentionArea", c.intentionArea);
        c.propertyTypeId = f.getOrDefault("propertyTypeId", c.propertyTypeId);
        c.cityId = f.getOrDefault("cityId", c.cityId);
        c.districtId = f.getOrDefault("districtId", c.districtId);
        c.remarks = f.getOrDefault("remarks", c.remarks);
    }

    private void addDynamic(Client c, String content) {
        Dynamic d = new Dynamic();
        d.id = s.newId();
        d.clientId = c.id;
        d.content = content;
        d.created = now();
        s.dynamics.add(d);
    }

    private List<Object> wallet(List<Wallet> records, Map<String, String> f) {
        List<Object> list = new ArrayList<>();
        for (Wallet w : newest(records, w -> w.created, w -> w.agentId.equals(v(f, "agentId"))))
            list.add(m("money", w.money, "clientName", w.clientName, "created", w.created, "cashState", w.cashState));
        return page(list, f);
    }

    private void checkCode(String phone, Map<String, String> f) {
        if (!v(f, "code").equals(s.codes.get(phone))) throw new Fail("验证码错误");
        s.codes.remove(phone);
    }

    private Agent agent(String id) {
        Agent a = s.agent(id);
        if (a == null) throw new Fail("用户不存在，请重新登录");
        return a;
    }

    private House house(String id) {
        House h = s.house(id);
        if (h == null) throw new Fail("楼盘不存在");
        return h;
    }

    private Client client(String id) {
        Client c = s.client(id);
        if (c == null) throw new Fail("客户不存在");
        return c;
    }

    private static String certified(Agent a) {
        return a != null && "2".equals(a.state) ? "1" : "0";
    }

    private String priceId(House h) {
        double average = Double.parseDouble(h.average);
        for (Option o : s.prices) if (average >= o.min && average < o.max) return o.id;
        return "";
    }

    private String optionName(List<Option> list, String id) {
        Option o = id == null ? null : s.option(list, id);
        return o == null ? "" : o.name;
    }

    /** "" and "0" (不限) choose nothing. */
    private static boolean chosen(String id) {
        return !id.isEmpty() && !id.equals("0");
    }

    /** Newest first by created; among equal times the later added first. */
    private static <T> List<T> newest(List<T> all, Function<T, String> created, Predicate<T> keep) {
        List<T> list = new ArrayList<>();
        for (T t : all) if (keep.test(t)) list.add(0, t);
        list.sort(Comparator.comparing(created).reversed());
        return list;
    }

    /** 20 a page; nowPage counts from 1 and is 1 when missing. */
    private static <T> List<T> page(List<T> list, Map<String, String> f) {
        int n;
        try {
            n = Math.max(1, Integer.parseInt(v(f, "nowPage")));
        } catch (NumberFormatException e) {
            n = 1;
        }
        int from = Math.min(list.size(), (n - 1) * PAGE);
        return new ArrayList<>(list.subList(from, Math.min(list.size(), from + PAGE)));
    }

    /** Seed and upload paths ("files/…", "view/…") made absolute; "" stays "". */
    private String url(String path) {
        return path == null || path.isEmpty() || path.startsWith("http") ? (path == null ? "" : path) : server.baseUrl() + path;
    }

    private String urls(List<String> paths) {
        List<String> list = new ArrayList<>();
        for (String p : paths) list.add(url(p));
        return String.join(",", list);
    }

    private static String v(Map<String, String> f, String key) {
        String value = f.get(key);
        return value == null ? "" : value;
    }

    /** An answer object; null values become "". */
    private static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) map.put((String) kv[i], kv[i + 1] == null ? "" : kv[i + 1]);
        return map;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static String esc(String text) {
        return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
