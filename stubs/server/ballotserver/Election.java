// Stand-in for the election server's database and processor.php logic: the election kept in memory, every reply computed from it.
package ballotserver;

import crypto.CipherUtil;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * One election (its schedule and settings), the schools, departments and programmes, the
 * contestants and the voters (with their attendance, VIN and vote count) as read from the seed,
 * plus the ballots cast since the start. Records are the seed's JSON objects; voters' state is
 * kept in the same maps.
 */
@SuppressWarnings("unchecked")
final class Election {
    static final String KEY = "YOUR_CIPHER_KEY";

    private final Map<String, Object> settings, schedule;
    private final List<Object> carousel;
    private final List<Map<String, Object>> schools, departments, programmes, contestants, voters;
    /** One per SUBMIT_VOTES: RegNumber, UUID, Contestants (list of full names), Period. */
    private final List<Map<String, Object>> ballots = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();

    private Election(Map<String, Object> seed) {
        settings = (Map<String, Object>) seed.get("Settings");
        schedule = (Map<String, Object>) seed.get("Schedule");
        carousel = (List<Object>) seed.get("Carousel");
        schools = records(seed, "Schools");
        departments = records(seed, "Departments");
        programmes = records(seed, "Programmes");
        contestants = records(seed, "Contestants");
        voters = records(seed, "Voters");
        for (Map<String, Object> v : voters) v.put("VoteCount", 0);
    }

    static Election load(Path seedFile) throws IOException {
        return new Election((Map<String, Object>) Json.parse(new String(Files.readAllBytes(seedFile), StandardCharsets.UTF_8)));
    }

    private static List<Map<String, Object>> records(Map<String, Object> seed, String name) {
        return (List<Map<String, Object>>) (List<?>) seed.get(name);
    }

    // ---------------------------------------------------------------- processor.php

    /** The reply to one POST: encrypted, except SCAN_QRCODE's plain text. */
    synchronized String process(Map<String, String> form) {
        String reqID = field(form, "reqID");
        if (reqID.equals("SCAN_QRCODE")) return scanQrCode(form);
        return CipherUtil.encrypt(reply(reqID, form), KEY);
    }

    private String reply(String reqID, Map<String, String> form) {
        if (reqID.equals("LOAD_CAROUSEL")) return loadCarousel();
        if (reqID.equals("AUTH")) return auth(form);
        String refused = reqID.equals("SUBMIT_VOTES") ? "ERR: " : "";
        Map<String, Object> user = voter(field(form, "RegNumber"));
        if (user == null) return refused + "Unknown registration number.";
        if (!sameElection(form)) return refused + "This election is not known to the server.";
        switch (reqID) {
            case "CHECK_ATTENDANCE": return checkAttendance(user, form);
            case "SUBMIT_VOTES": return submitVotes(user, form);
            case "SHOW_RESULTS": return showResults(user, form);
            case "SAVE_ATTENDANCE": return isAdmin(user) ? saveAttendance(form) : "Only an administrator can do this.";
        }
        if (!signedAdmin(user, form)) return "Only an administrator can do this.";
        switch (reqID) {
            case "SHOW_SUMMARY": return showSummary(form);
            case "SAVE_SETTINGS": return saveSettings(form);
            case "LOAD_SCHEDULES": return loadSchedules();
            case "SAVE_SCHEDULES": return saveSchedules(form);
            case "LOAD_ATTENDANCE": return loadAttendance(form);
            case "ALLOCATE_VINS": return allocateVins(form);
            case "LOAD_DEVICE_VOTERS": return loadDeviceVoters(form);
            default: return "Unknown request: " + reqID;
        }
    }

    private String loadCarousel() {
        List<Object> images = new ArrayList<>();
        for (Object image : carousel) images.add(obj("Image", image));
        return Json.write(obj("Settings", List.of(pick(settings, "CarouselReloadHr", "Guidelines")), "Carousel", images));
    }

    private String auth(Map<String, String> form) {
        Map<String, Object> v = voter(field(form, "RegNumber"));
        if (v == null || !field(form, "PIN").equals(s(v, "PIN"))) return "Invalid Registration Number or PIN. Please retry.";
        v.put("FBToken", field(form, "FBToken"));

        Map<String, Object> sched = pick(schedule, "ElectionDate", "BeginTime", "EndTime");
        for (String k : new String[]{"ElectionCategory", "ElectionType", "ElectionCode"}) {
            sched.put(k, CipherUtil.encrypt(CipherUtil.encrypt(s(schedule, k), KEY), KEY));
        }
        sched.putAll(pick(schedule, "ElectionDescription", "ElectionInformation"));

        // The contestants of the voter's part of the election; Total is what ProcessView pages by.
        String deptCode = s(v, "DeptCode"), schCode = schoolOf(deptCode);
        List<Map<String, Object>> running = contestants(deptCode, schCode);
        List<Object> positions = new ArrayList<>();
        for (String position : positions(deptCode, schCode)) {
            positions.add(obj("Position", position, "Total", (int) running.stream().filter(c -> s(c, "Position").equals(position)).count()));
        }
        return Json.write(obj("Biodata", List.of(biodata(v)),
                "Settings", List.of(pick(settings, "AppVerCode", "EnableAdMob", "LoadPortalImage", "ForceAppUpdate", "VotersLock")),
                "Schedules", List.of(sched),
                "Contestants", each(running, "FullName", "Alias", "DeptName", "Level", "Position", "Image"),
                "Positions", positions,
                "Schools", each(schools, "SchName", "SchCode"),
                "Departments", each(departments, "DeptName", "DeptCode"),
                "Programmes", each(programmes, "ProgName", "ProgCode")));
    }

    private Map<String, Object> biodata(Map<String, Object> v) {
        String deptCode = s(v, "DeptCode"), progCode = s(v, "ProgCode");
        Map<String, Object> b = pick(v, "RegNumber", "Surname", "OtherNames");
        b.put("DeptName", s(find(departments, "DeptCode", deptCode), "DeptName"));
        b.put("DeptCode", deptCode);
        b.put("SchCode", schoolOf(deptCode));
        b.put("ProgName", s(find(programmes, "ProgCode", progCode), "ProgName"));
        b.putAll(pick(v, "ProgCode", "Level", "Mode", "Image", "UserCategory", "UserID", "Password", "VIN", "VoteCount"));
        return b;
    }

    private String checkAttendance(Map<String, Object> v, Map<String, String> form) {
        if (!present(v)) return "You have not been accredited for this election.";
        if (s(v, "VIN").isEmpty()) return "No VIN has been allocated to you yet. Please see an election officer.";
        if (voted(v)) return "You have already voted in this election. Thank you!";
        String uuid = field(form, "UUID"), reg = s(v, "RegNumber");
        Set<String> deviceVoters = new LinkedHashSet<>();
        int deviceCount = 0;
        for (Map<String, Object> b : ballots) {
            if (!s(b, "UUID").equals(uuid)) continue;
            deviceVoters.add(s(b, "RegNumber"));
            if (s(b, "RegNumber").equals(reg)) deviceCount++;
        }
        return Json.write(obj("Info", List.of(obj("VIN", s(v, "VIN"), "TokenCount", deviceVoters.size(), "DeviceCount", deviceCount))));
    }

    private String submitVotes(Map<String, Object> v, Map<String, String> form) {
        if (!present(v)) return "ERR: You have not been accredited for this election.";
        if (s(v, "VIN").isEmpty() || !s(v, "VIN").equals(field(form, "VIN"))) return "ERR: Invalid VIN.";
        if (voted(v)) return "VOTED";
        String deptCode = s(v, "DeptCode"), schCode = schoolOf(deptCode);
        List<String> names = new ArrayList<>();
        for (String name : CipherUtil.decrypt(field(form, "Contestants"), KEY).split(",")) {
            if (name.trim().isEmpty()) continue;
            if (find(contestants(deptCode, schCode), "FullName", name.trim()) == null) return "ERR: Unknown contestant " + name.trim() + ".";
            names.add(name.trim());
        }
        if (names.isEmpty()) return "ERR: No contestant selected.";
        ballots.add(obj("RegNumber", s(v, "RegNumber"), "UUID", field(form, "UUID"), "Contestants", names,
                "Period", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))));
        v.put("VoteCount", names.size());
        return "SUCCESS";
    }

    private String showResults(Map<String, Object> user, Map<String, String> form) {
        if (!s(schedule, "ShowResult").equals("T") && !signedAdmin(user, form)) return "Election results have not been released yet.";
        String deptCode = field(form, "DeptCode"), schCode = field(form, "SchCode");
        int[] counts = turnout(deptCode, schCode);
        List<Object> results = new ArrayList<>();
        for (Map<String, Object> c : contestants(deptCode, schCode)) {
            Map<String, Object> r = pick(c, "FullName", "Alias", "DeptName", "Position", "Image");
            r.putAll(obj("Votes", votesFor(s(c, "FullName")), "Expected", counts[0], "TotalVotes", counts[2], "Accredited", counts[1]));
            results.add(r);
        }
        if (results.isEmpty()) return "No results found for this election.";
        return Json.write(obj("Results", results));
    }

    private String showSummary(Map<String, String> form) {
        String deptCode = field(form, "DeptCode"), schCode = field(form, "SchCode");
        int[] counts = turnout(deptCode, schCode);
        List<Object> results = new ArrayList<>();
        for (String position : positions(deptCode, schCode)) {
            int total = 0;
            for (Map<String, Object> c : contestants(deptCode, schCode)) {
                if (s(c, "Position").equals(position)) total += votesFor(s(c, "FullName"));
            }
            results.add(obj("Position", position, "Total", total, "TotalVotes", counts[2], "Accredited", counts[1]));
        }
        if (results.isEmpty()) return "No positions found for this election.";
        return Json.write(obj("Results", results));
    }

    private String saveSettings(Map<String, String> form) {
        for (String k : new String[]{"MarkAllAttendance", "AssignVIN", "VotingDevice", "SIMSImport"}) {
            settings.put(k, field(form, k).equals("T") ? "T" : "F");
        }
        int marked = 0, assigned = 0;
        for (Map<String, Object> v : electionVoters()) {
            if (s(settings, "MarkAllAttendance").equals("T") && !present(v)) {
                v.put("isPresent", "T");
                marked++;
            }
            if (s(settings, "AssignVIN").equals("T") && present(v) && s(v, "VIN").isEmpty()) {
                v.put("VIN", newVin());
                assigned++;
            }
        }
        return "Settings saved: " + marked + " voter(s) marked present, " + assigned + " VIN(s) assigned.";
    }

    private String loadSchedules() {
        return Json.write(obj("Settings", List.of(pick(schedule, "ElectionCategory", "ElectionType", "ElectionDate",
                "BeginTime", "EndTime", "ElectionCode", "Accredited", "ShowResult"))));
    }

    private String saveSchedules(Map<String, String> form) {
        for (String k : new String[]{"ElectionDate", "BeginTime", "EndTime", "Accredited"}) schedule.put(k, field(form, k));
        schedule.put("ShowResult", field(form, "ShowResult").equals("T") ? "T" : "F");
        return "Election schedule saved.";
    }

    private String loadAttendance(Map<String, String> form) {
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> v : group(form)) {
            list.add(obj("RegNumber", s(v, "RegNumber"), "Names", names(v), "Level", s(v, "Level"), "isPresent", present(v) ? "T" : "F"));
        }
        if (list.isEmpty()) return "No voters found for these parameters.";
        return Json.write(obj("VotersList", list));
    }

    /** TheList is 'Name A','Name B': those of the group become present, the rest absent. */
    private String saveAttendance(Map<String, String> form) {
        String list = field(form, "TheList").trim();
        if (list.startsWith("'") && list.endsWith("'") && list.length() > 1) list = list.substring(1, list.length() - 1);
        List<String> names = Arrays.asList(list.split("','", -1));
        int marked = 0, total = 0;
        for (Map<String, Object> v : group(form)) {
            boolean here = names.contains(names(v));
            v.put("isPresent", here ? "T" : "F");
            total++;
            if (here) marked++;
        }
        return "Attendance saved: " + marked + " of " + total + " voter(s) present.";
    }

    private String allocateVins(Map<String, String> form) {
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> v : electionVoters()) {
            if (!present(v) || !s(v, "DeptCode").equals(field(form, "DeptCode"))) continue;
            if (s(v, "VIN").isEmpty()) v.put("VIN", newVin());
            list.add(obj("RegNumber", s(v, "RegNumber"), "VIN", s(v, "VIN"), "Names", names(v), "Level", s(v, "Level")));
        }
        if (list.isEmpty()) return "No accredited voters found in this department.";
        return Json.write(obj("VotersList", list));
    }

    private String loadDeviceVoters(Map<String, String> form) {
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> b : ballots) {
            if (!s(b, "UUID").equals(field(form, "UUID"))) continue;
            Map<String, Object> v = voter(s(b, "RegNumber"));
            list.add(obj("RegNumber", s(v, "RegNumber"), "Names", names(v),
                    "Programme", s(find(programmes, "ProgCode", s(v, "ProgCode")), "ProgName"),
                    "Contestants", String.join(", ", (List<String>) b.get("Contestants")), "Period", s(b, "Period")));
        }
        if (list.isEmpty()) return "No votes have been cast from this device.";
        return Json.write(obj("TheList", list));
    }

    /** QRCode: encrypted RegNumber_ElectionType_ElectionCategory_ElectionCode<_!#_>FCMToken. */
    private String scanQrCode(Map<String, String> form) {
        Map<String, Object> officer = voter(field(form, "RegNumber"));
        if (officer == null || !isAdmin(officer)) return "Only an election officer can accredit voters.";
        String text = CipherUtil.decrypt(field(form, "QRCode"), KEY);
        int mark = text.indexOf("<_!#_>");
        if (mark < 0) return "Unreadable QR code.";
        String[] parts = text.substring(0, mark).split("_", -1);
        if (parts.length < 4) return "Unreadable QR code.";
        int n = parts.length;
        String reg = String.join("_", Arrays.copyOf(parts, n - 3));
        if (!parts[n - 3].equals(s(schedule, "ElectionType")) || !parts[n - 2].equals(s(schedule, "ElectionCategory"))
                || !parts[n - 1].equals(s(schedule, "ElectionCode"))) {
            return "This QR code is not for the current election.";
        }
        Map<String, Object> v = voter(reg);
        if (v == null || !electionVoters().contains(v)) return "Unknown voter: " + reg + ".";
        String was = present(v) ? "Already accredited: " : "Accredited: ";
        v.put("isPresent", "T");
        return was + names(v) + " (" + s(v, "RegNumber") + ")";
    }

    // ---------------------------------------------------------------- files

    /** Bytes of a GET path, or null when there is no such file. */
    synchronized byte[] file(String path) {
        if (path.equals("/eBallot/carousel/Carousel.zip")) {
            List<String> names = new ArrayList<>(List.of("dummy.png"));
            for (Object image : carousel) names.add(String.valueOf(image));
            return Images.zipOfPngs(names);
        }
        String prefix = "/eBallot/contestants/";
        if (path.startsWith(prefix)) {
            String type = s(schedule, "ElectionType"), category = s(schedule, "ElectionCategory");
            for (Map<String, Object> d : departments) {
                String deptCode = s(d, "DeptCode"), schCode = s(d, "SchCode");
                String name = type.equals("DEPARTMENT") ? deptCode + "_" + category
                        : type.equals("FACULTY") ? schCode + "_" + category : type;
                if (!path.equals(prefix + name + ".zip")) continue;
                Set<String> images = new LinkedHashSet<>(List.of("Dummy.png"));
                for (Map<String, Object> c : contestants(deptCode, schCode)) images.add(s(c, "Image"));
                return Images.zipOfPngs(new ArrayList<>(images));
            }
            return null;
        }
        prefix = "/passport/Reg";
        if (path.startsWith(prefix) && find(voters, "Image", path.substring(prefix.length())) != null) {
            return Images.png(path.substring(prefix.length()));
        }
        return null;
    }

    // ---------------------------------------------------------------- helpers

    private Map<String, Object> voter(String regNumber) {
        return find(voters, "RegNumber", regNumber.trim());
    }

    private static boolean isAdmin(Map<String, Object> v) {
        return s(v, "UserCategory").equals("ADMIN");
    }

    /** Admin requests send the admin's Biodata Password as PIN. */
    private static boolean signedAdmin(Map<String, Object> v, Map<String, String> form) {
        return isAdmin(v) && field(form, "PIN").equals(s(v, "Password"));
    }

    private static boolean present(Map<String, Object> v) {
        return s(v, "isPresent").equals("T");
    }

    private static boolean voted(Map<String, Object> v) {
        return ((Integer) v.get("VoteCount")) > 0;
    }

    private static String names(Map<String, Object> v) {
        return s(v, "Surname") + " " + s(v, "OtherNames");
    }

    private String schoolOf(String deptCode) {
        return s(find(departments, "DeptCode", deptCode), "SchCode");
    }

    /** The election's ElectionType/Category/Code fields the app sent, decrypted, must name this election. */
    private boolean sameElection(Map<String, String> form) {
        for (String k : new String[]{"ElectionType", "ElectionCategory", "ElectionCode"}) {
            String sent = CipherUtil.decrypt(field(form, k), KEY);
            if (!sent.isEmpty() && !sent.equals(s(schedule, k))) return false;
        }
        return true;
    }

    /** Whether a department is in the part of the election named by deptCode / schCode. */
    private boolean inScope(String dept, String deptCode, String schCode) {
        String type = s(schedule, "ElectionType");
        if (type.equals("DEPARTMENT")) return dept.equals(deptCode);
        if (type.equals("FACULTY")) return schoolOf(dept).equals(schCode);
        return true;
    }

    private List<Map<String, Object>> contestants(String deptCode, String schCode) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> c : contestants) {
            if (inScope(s(find(departments, "DeptName", s(c, "DeptName")), "DeptCode"), deptCode, schCode)) list.add(c);
        }
        return list;
    }

    private List<String> positions(String deptCode, String schCode) {
        Set<String> positions = new LinkedHashSet<>();
        for (Map<String, Object> c : contestants(deptCode, schCode)) positions.add(s(c, "Position"));
        return new ArrayList<>(positions);
    }

    /** Voters of the election's category (the STUDENT voters of a STUDENT election). */
    private List<Map<String, Object>> electionVoters() {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> v : voters) {
            if (s(v, "UserCategory").equals(s(schedule, "ElectionCategory"))) list.add(v);
        }
        return list;
    }

    /** Expected, accredited and voted voters in that part of the election. */
    private int[] turnout(String deptCode, String schCode) {
        int[] counts = new int[3];
        for (Map<String, Object> v : electionVoters()) {
            if (!inScope(s(v, "DeptCode"), deptCode, schCode)) continue;
            counts[0]++;
            if (present(v)) counts[1]++;
            if (voted(v)) counts[2]++;
        }
        return counts;
    }

    private int votesFor(String fullName) {
        int votes = 0;
        for (Map<String, Object> b : ballots) if (((List<String>) b.get("Contestants")).contains(fullName)) votes++;
        return votes;
    }

    /** The attendance group: election voters of DeptCode, and of ProgCode, Mode and Level when sent. */
    private List<Map<String, Object>> group(Map<String, String> form) {
        List<Map<String, Object>> list = new ArrayList<>();
        outer:
        for (Map<String, Object> v : electionVoters()) {
            for (String k : new String[]{"DeptCode", "ProgCode", "Mode", "Level"}) {
                if ((k.equals("DeptCode") || form.containsKey(k)) && !s(v, k).equals(field(form, k))) continue outer;
            }
            list.add(v);
        }
        return list;
    }

    private String newVin() {
        while (true) {
            String vin = String.valueOf(100000 + random.nextInt(900000));
            if (find(voters, "VIN", vin) == null) return vin;
        }
    }

    private static Map<String, Object> find(List<Map<String, Object>> records, String key, String value) {
        for (Map<String, Object> r : records) if (s(r, key).equals(value)) return r;
        return null;
    }

    private static String s(Map<String, Object> record, String key) {
        Object value = record == null ? null : record.get(key);
        return value == null ? "" : String.valueOf(value);
    }

    private static String field(Map<String, String> form, String key) {
        String value = form.get(key);
        return value == null ? "" : value;
    }

    private static Map<String, Object> pick(Map<String, Object> record, String... keys) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (String k : keys) map.put(k, record.get(k) instanceof Integer ? record.get(k) : s(record, k));
        return map;
    }

    private static List<Object> each(List<Map<String, Object>> records, String... keys) {
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> r : records) list.add(pick(r, keys));
        return list;
    }

    private static Map<String, Object> obj(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return map;
    }
}
