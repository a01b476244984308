// Stand-in for the app's backend server: its in-memory data, loaded from stubs/server/data/seed.json.
package stubs.server;

import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The server's whole state; tests may read it, and change it synchronized on the running StubServer. */
public class Store {
    public String hotLine, startPage, commissionNotes, agreement;
    public int nextId;
    public Map<String, String> pages = new HashMap<>(), parameterDefaults = new HashMap<>();
    public List<City> cities = new ArrayList<>();
    public List<Option> prices = new ArrayList<>(), types = new ArrayList<>();
    public List<House> houses = new ArrayList<>();
    public List<HouseType> houseTypes = new ArrayList<>();
    public List<News> news = new ArrayList<>();
    public List<Banner> banners = new ArrayList<>();
    public List<Agent> agents = new ArrayList<>();
    public List<Client> clients = new ArrayList<>();
    public List<Dynamic> dynamics = new ArrayList<>();
    public List<Report> reports = new ArrayList<>();
    public List<Wallet> incomes = new ArrayList<>(), withdrawals = new ArrayList<>();
    public List<Message> messages = new ArrayList<>();
    public List<Collect> collects = new ArrayList<>();
    public List<Suggest> suggests = new ArrayList<>();
    /** phone → code not yet used; phone → last code sent; token → agent id; stored upload name → bytes. */
    public Map<String, String> codes = new HashMap<>(), lastCodes = new HashMap<>(), tokens = new HashMap<>();
    public Map<String, byte[]> uploads = new HashMap<>();

    public static class City { public String id, name; public List<District> districts = new ArrayList<>(); }
    public static class District { public String id, name; public List<Area> business = new ArrayList<>(); }
    public static class Area { public String id, name; }
    public static class Option { public String id, name; public double min, max; }
    public static class House {
        public String id, cityId, districtId, businessId, typeId, name, average, commission, tags, colorValue,
                phone, address, selling, targetCustomers, toker, created;
        public List<String> images = new ArrayList<>();
        public Map<String, String> parameter = new HashMap<>();
    }
    public static class HouseType {
        public String id, propertyId, houseTypeName, description, houseTypeDiscount;
        public List<String> pictures = new ArrayList<>();
    }
    public static class News { public String id, cityId, title, abstractTest, content, picture, created; public int type; }
    public static class Banner { public String id, cityId, informationId, picture, content, sort, created; }
    public static class BankCard { public String kid, bankAccount, card, branch, bankCardName; }
    public static class Agent {
        public String id, phone, pwd, name = "", picture = "", state = "0", cityId = "", created,
                certifiedName, certifiedAddress, certifiedCity, certifiedStore, certifiedBusinessCard, certifiedIdentity;
        public double money;
        public BankCard card;
    }
    public static class Client {
        public String id, agentId, cityId, created, name = "", phone = "", sex = "", intention = "", intentionHouseType = "",
                intentionPriceId = "", intentionArea = "", propertyTypeId = "", districtId = "", remarks = "", states = "0", propertyId = "";
    }
    public static class Dynamic { public String id, clientId, content, created; }
    public static class Report { public String id, clientId, agentId, propertyId, reported, created; }
    public static class Wallet { public String id, agentId, clientName = "", money, created; public int cashState; }
    public static class Message { public String id, agentId, title, summary, content, picture, created; public int isRead; }
    public static class Collect { public String agentId, propertyId, created; }
    public static class Suggest { public String agentId, content, created; }

    static Store load(File seed) throws IOException {
        return new Gson().fromJson(new String(Files.readAllBytes(seed.toPath()), StandardCharsets.UTF_8), Store.class);
    }

    String newId() {
        return String.valueOf(nextId++);
    }

    Agent agent(String id) {
        for (Agent a : agents) if (a.id.equals(id)) return a;
        return null;
    }

    Agent agentByPhone(String phone) {
        for (Agent a : agents) if (a.phone.equals(phone)) return a;
        return null;
    }

    House house(String id) {
        for (House h : houses) if (h.id.equals(id)) return h;
        return null;
    }

    Client client(String id) {
        for (Client c : clients) if (c.id.equals(id)) return c;
        return null;
    }

    City city(String id) {
        for (City c : cities) if (c.id.equals(id)) return c;
        return null;
    }

    District district(String id) {
        for (City c : cities) for (District d : c.districts) if (d.id.equals(id)) return d;
        return null;
    }

    Area area(String id) {
        for (City c : cities) for (District d : c.districts) for (Area a : d.business) if (a.id.equals(id)) return a;
        return null;
    }

    Option option(List<Option> list, String id) {
        for (Option o : list) if (o.id.equals(id)) return o;
        return null;
    }
}
