// Replacement for the app's unavailable server: the "me" tab's bank cards, family members, medical
// (social insurance) and visit cards and the hospital list of the replacement backend, kept per
// user in memory. No bank can be had: a card number is accepted when it passes the Luhn check and
// starts with a BIN of the table below, and the SMS code sent to the reserved phone proves it.
// Binding a card of the account's own name and ID number verifies the account's real name.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import backend.HealthServer.Access;
import backend.HealthServer.Call;

class PersonalEndpoints {

    /** SMS purposes (msg_typ / chk_typ): binding a bank card, adding a family member. */
    private static final String SMS_BANK = "4", SMS_FAMILY = "5";
    private static final String BANK_VERIFIED = "bank";

    /** BIN, bank code, bank name, organisation (BankLogos), card type ("0" debit, "1" credit). */
    private static final String[][] BINS = {
            {"622202", "0102", "中国工商银行", "ICBC", "0"},
            {"622848", "0103", "中国农业银行", "ABC", "0"},
            {"621661", "0104", "中国银行", "BOC", "0"},
            {"621700", "0105", "中国建设银行", "CCB", "0"},
            {"436742", "0105", "中国建设银行", "CCB", "1"},
    };

    static class BankCard {
        String jrnNo, cardNo, phone;
        String[] bin;
    }

    static class Member {
        String usrNo, name, cerNo, phone, relation, proofPath;
        boolean pending;
    }

    static class Hospital {
        String prov, city, area, code, name;
    }

    private final HealthServer server;
    private final Store store;
    private final Map<String, List<BankCard>> bankCards = new HashMap<>();
    private final Map<String, List<Member>> families = new HashMap<>();
    /** Visit cards by holder (a user's or member's number): hospital code and card number. */
    private final Map<String, List<String[]>> visitCards = new HashMap<>();
    /** Medical card number by user number. */
    private final Map<String, String> medicalCards = new HashMap<>();
    final List<Hospital> hospitals = new ArrayList<>();
    private int journal;

    PersonalEndpoints(HealthServer server) {
        this.server = server;
        this.store = server.store;
    }

    void register() {
        server.on("AddBankCard", Access.USER, this::addBankCard);
        server.on("VerifyBankCard", Access.USER, this::verifyBankCard);
        server.on("BindCard", Access.USER, this::bindCard);
        server.on("GetBankCardList", Access.USER, this::bankCardList);
        server.on("UnbindBankCard", Access.USER, this::unbindBankCard);
        server.on("GetFamilyList", Access.USER, this::familyList);
        server.on("CheckFamilyMember", Access.USER, this::checkFamilyMember);
        server.on("AddFamilyMember", Access.USER, c -> addMember(c, false));
        server.on("SubmitFamilyCert", Access.USER, c -> addMember(c, true));
        server.on("UnbindMember", Access.USER, this::unbindMember);
        server.on("GetHospitalsByArea", Access.USER, c -> hospitalList(c, c.str("area_cd"), true));
        server.on("SearchHospitalsByName", Access.USER, c -> hospitalList(c, c.str("hosp_nm"), false));
        server.on("AddCard", Access.USER, this::addVisitCard);
        server.on("QueryVisitCards", Access.USER, this::visitCardList);
        server.on("BindMedicalCard", Access.USER, this::bindMedicalCard);
        server.on("GetMedicalCard", Access.USER, this::medicalCard);
    }

    // ---------------- bank cards ----------------

    /** The bank of a card number: its BIN row, or null when it is no card number of a known bank. */
    private static String[] bin(String cardNo) {
        if (!cardNo.matches("\\d{16,19}")) return null;
        int sum = 0;
        for (int i = 0; i < cardNo.length(); i++) {
            int digit = cardNo.charAt(cardNo.length() - 1 - i) - '0';
            sum += i % 2 == 0 ? digit : digit * 2 / 10 + digit * 2 % 10;
        }
        for (String[] row : BINS) {
            if (sum % 10 == 0 && cardNo.startsWith(row[0])) return row;
        }
        return null;
    }

    private List<BankCard> cards(Store.User user) {
        return bankCards.computeIfAbsent(user.usrNo, k -> new ArrayList<>());
    }

    private BankCard boundCard(Store.User user, String cardNo) {
        for (BankCard card : cards(user)) {
            if (card.cardNo.equals(cardNo)) return card;
        }
        return null;
    }

    private static JsonObject bankResult(String[] bin) {
        JsonObject json = HealthServer.ok();
        json.addProperty("bnk_cd", bin[1]);
        json.addProperty("bnk_nm", bin[2]);
        json.addProperty("corp_org", bin[3]);
        json.addProperty("crd_typ", bin[4]);
        return json;
    }

    /** Step 1: which bank and type the card number is. */
    private JsonObject addBankCard(Call call) {
        String[] bin = bin(call.str("usr_crd_no"));
        if (bin == null) return HealthServer.result("MCB10001", "不支持该银行卡，请核对卡号");
        if (boundCard(call.user(), call.str("usr_crd_no")) != null) return HealthServer.result("MCB10002", "该银行卡已绑定");
        return bankResult(bin);
    }

    /** Step 2: the holder is the account's owner; an SMS code goes to the reserved phone. */
    private JsonObject verifyBankCard(Call call) {
        Store.User user = call.user();
        String phone = call.str("mbl_no");
        if (bin(call.str("card_no")) == null) return HealthServer.result("MCB10001", "不支持该银行卡，请核对卡号");
        if (!user.name.equals(call.str("usr_name")) || !user.cerNo.equalsIgnoreCase(call.str("id_no"))) {
            return HealthServer.result("MCB10003", "持卡人与账户本人不符");
        }
        if (!phone.matches("1\\d{10}")) return HealthServer.result("MCA10001", "请输入正确的手机号");
        store.sendSms(phone, SMS_BANK);
        String token = store.randomString(32);
        store.tokens.put(token, new Store.Token(phone, BANK_VERIFIED));
        JsonObject json = HealthServer.ok();
        json.addProperty("usr_token", token);
        return json;
    }

    /** Step 3: the code sent to the reserved phone binds the card (and verifies the real name). */
    private JsonObject bindCard(Call call) {
        Store.User user = call.user();
        String phone = call.str("mbl_no");
        Store.Token token = store.tokens.get(call.str("usr_token"));
        if (token == null || !BANK_VERIFIED.equals(token.type) || !token.phone.equals(phone)) {
            return HealthServer.result("MCA70002", "银行卡验证已失效，请重新添加");
        }
        Store.Sms sms = store.smsCodes.get(phone);
        if (sms == null || !sms.code.equals(call.str("verify_code")) || !sms.type.equals(call.str("chk_typ"))) {
            return HealthServer.result("MCA70001", "验证码错误或已失效");
        }
        String[] bin = bin(call.str("card_no"));
        if (bin == null || boundCard(user, call.str("card_no")) != null) return HealthServer.result("MCB10002", "该银行卡已绑定");
        store.smsCodes.remove(phone);
        store.tokens.remove(call.str("usr_token"));
        BankCard card = new BankCard();
        card.jrnNo = String.format("B%08d", ++journal);
        card.cardNo = call.str("card_no");
        card.phone = phone;
        card.bin = bin;
        cards(user).add(card);
        user.realNameFlag = "0";
        return bankResult(bin);
    }

    private JsonObject bankCardList(Call call) {
        JsonArray data = new JsonArray();
        for (BankCard card : page(cards(call.user()), call.str("pageNo"), call.str("pageNum"))) {
            JsonObject item = new JsonObject();
            item.addProperty("jrn_no", card.jrnNo);
            item.addProperty("bnk_nm", card.bin[2]);
            item.addProperty("corp_org", card.bin[3]);
            item.addProperty("crd_flg", card.bin[4]);
            item.addProperty("bcrd_sts", "0");
            item.addProperty("crd_no", "**** **** **** " + card.cardNo.substring(card.cardNo.length() - 4));
            data.add(item);
        }
        JsonObject json = HealthServer.ok();
        json.add("data", data);
        return json;
    }

    private JsonObject unbindBankCard(Call call) {
        for (BankCard card : cards(call.user())) {
            if (card.jrnNo.equals(call.str("jrn_no"))) {
                cards(call.user()).remove(card);
                return HealthServer.ok();
            }
        }
        return HealthServer.result("MCB10004", "银行卡不存在或已解绑");
    }

    // ---------------- family members ----------------

    private List<Member> family(Store.User user) {
        return families.computeIfAbsent(user.usrNo, k -> new ArrayList<>());
    }

    Member member(Store.User user, String key) {
        for (Member member : family(user)) {
            if (member.usrNo.equals(key) || member.cerNo.equalsIgnoreCase(key)) return member;
        }
        return null;
    }

    /** The user first (usr_typ "0"), then the members that passed, a page of them. */
    private JsonObject familyList(Call call) {
        Store.User user = call.user();
        List<JsonObject> all = new ArrayList<>();
        all.add(memberJson(user.usrNo, user.name, user.cerNo, user.phone, "0"));
        for (Member member : family(user)) {
            if (!member.pending) all.add(memberJson(member.usrNo, member.name, member.cerNo, member.phone, member.relation));
        }
        JsonArray data = new JsonArray();
        for (JsonObject item : page(all, call.str("pag_no"), call.str("pag_num"))) data.add(item);
        JsonObject json = HealthServer.ok();
        json.add("data", data);
        json.addProperty("totalNum", String.valueOf(all.size()));
        return json;
    }

    private static JsonObject memberJson(String usrNo, String name, String cerNo, String phone, String relation) {
        JsonObject item = new JsonObject();
        item.addProperty("usr_no_fm", usrNo);
        item.addProperty("usr_opr_nm", name);
        item.addProperty("usr_nm", name);
        item.addProperty("usr_cer_no", cerNo);
        item.addProperty("usr_opr_mbl", phone);
        item.addProperty("usr_typ", relation);
        item.addProperty("usr_sex", AccountEndpoints.sexOf(cerNo));
        item.addProperty("usr_age", String.valueOf(Calendar.getInstance().get(Calendar.YEAR)
                - Integer.parseInt(cerNo.substring(6, 10))));
        return item;
    }

    /** Why this person can't be added, or null. */
    private String refusal(Call call) {
        String cerNo = call.str("usr_cer_no");
        if (call.str("usr_opr_nm").isEmpty() || !cerNo.matches("\\d{17}[\\dXx]")) return "请输入正确的姓名和身份证号";
        if (!call.str("usr_opr_mbl").matches("1\\d{10}")) return "请输入正确的手机号";
        if (cerNo.equalsIgnoreCase(call.user().cerNo)) return "不能添加本人";
        Member member = member(call.user(), cerNo);
        if (member != null) return member.pending ? "该成员的家庭关系证明正在审核中" : "该成员已是您的家庭成员";
        Store.User account = store.userByCerNo(cerNo);
        if (account != null && (!account.name.equals(call.str("usr_opr_nm")) || !account.phone.equals(call.str("usr_opr_mbl")))) {
            return "姓名或手机号与该成员的账户不符";
        }
        return null;
    }

    /** crd_sts "1": the person has an account, added at once; "2": no account, a proof is needed. */
    private JsonObject checkFamilyMember(Call call) {
        String refusal = refusal(call);
        if (refusal != null) return HealthServer.result("MCF10001", refusal);
        JsonObject json = HealthServer.ok();
        json.addProperty("crd_sts", store.userByCerNo(call.str("usr_cer_no")) != null ? "1" : "2");
        return json;
    }

    /** Adds the member whose phone passed the SMS check; one with a proof waits for the audit. */
    private JsonObject addMember(Call call, boolean withProof) {
        String refusal = refusal(call);
        if (refusal != null) return HealthServer.result("MCF10001", refusal);
        Store.Token token = store.tokens.get(call.str("usr_token"));
        if (token == null || !SMS_FAMILY.equals(token.type) || !token.phone.equals(call.str("usr_opr_mbl"))) {
            return HealthServer.result("MCA70002", "短信验证已失效，请重新获取验证码");
        }
        if (!call.str("usr_typ").matches("[1-4]")) return HealthServer.result("MCF10002", "请选择家庭关系");
        Store.User account = store.userByCerNo(call.str("usr_cer_no"));
        if (withProof ? !store.uploads.containsKey(call.str("cer_img_path")) : account == null) {
            return HealthServer.result("MCF10003", withProof ? "请上传家庭关系证明" : "该成员需上传家庭关系证明");
        }
        store.tokens.remove(call.str("usr_token"));
        Member member = new Member();
        member.usrNo = account != null ? account.usrNo : String.format("F%08d", ++journal);
        member.name = call.str("usr_opr_nm");
        member.cerNo = call.str("usr_cer_no").toUpperCase();
        member.phone = call.str("usr_opr_mbl");
        member.relation = call.str("usr_typ");
        member.proofPath = withProof ? call.str("cer_img_path") : null;
        member.pending = withProof;
        family(call.user()).add(member);
        return HealthServer.ok();
    }

    private JsonObject unbindMember(Call call) {
        Member member = member(call.user(), call.str("usr_no_fm"));
        if (member == null || member.pending) return HealthServer.result("MCF10004", "该成员不存在或已解绑");
        family(call.user()).remove(member);
        return HealthServer.ok();
    }

    // ---------------- hospitals, visit and medical cards ----------------

    private Hospital hospital(String code) {
        for (Hospital hospital : hospitals) {
            if (hospital.code.equals(code)) return hospital;
        }
        return null;
    }

    /** The hospitals of an area code, or those whose name holds the text. */
    private JsonObject hospitalList(Call call, String key, boolean byArea) {
        List<JsonObject> found = new ArrayList<>();
        for (Hospital hospital : hospitals) {
            if (key.isEmpty() || !(byArea ? hospital.area.equals(key) : hospital.name.contains(key))) continue;
            JsonObject item = new JsonObject();
            item.addProperty("hosp_cd", hospital.code);
            item.addProperty("hosp_nm", hospital.name);
            item.addProperty("prov_cd", hospital.prov);
            item.addProperty("city_cd", hospital.city);
            item.addProperty("area_cd", hospital.area);
            found.add(item);
        }
        JsonArray data = new JsonArray();
        for (JsonObject item : page(found, call.str("pag_no"), call.str("pag_num"))) data.add(item);
        JsonObject json = HealthServer.ok();
        json.add("data", data);
        return json;
    }

    /** The card holder: the user, or the passed member with this number; null for anyone else. */
    private String holder(Call call) {
        String bindUsrNo = call.str("bind_usr_no");
        if (bindUsrNo.isEmpty() || bindUsrNo.equals(call.user().usrNo)) return call.user().usrNo;
        Member member = member(call.user(), bindUsrNo);
        return member == null || member.pending ? null : member.usrNo;
    }

    private JsonObject addVisitCard(Call call) {
        String holder = holder(call);
        Hospital hospital = hospital(call.str("hosp_cd"));
        if (holder == null) return HealthServer.result("MCF10004", "该成员不存在或已解绑");
        if (hospital == null) return HealthServer.result("MCH10001", "请选择医疗机构");
        if (!call.str("hcrd_no").matches("\\w{4,20}")) return HealthServer.result("MCH10002", "请输入正确的就诊卡号");
        List<String[]> cards = visitCards.computeIfAbsent(holder, k -> new ArrayList<>());
        for (String[] card : cards) {
            if (card[0].equals(hospital.code) && card[1].equals(call.str("hcrd_no"))) {
                return HealthServer.result("MCH10003", "该就诊卡已添加");
            }
        }
        cards.add(new String[]{hospital.code, call.str("hcrd_no")});
        return HealthServer.ok();
    }

    private JsonObject visitCardList(Call call) {
        String holder = holder(call);
        if (holder == null) return HealthServer.result("MCF10004", "该成员不存在或已解绑");
        List<String[]> cards = visitCards.getOrDefault(holder, new ArrayList<>());
        JsonArray data = new JsonArray();
        for (String[] card : page(cards, call.str("pag_no"), call.str("pag_num"))) {
            JsonObject item = new JsonObject();
            item.addProperty("hosp_nm", hospital(card[0]).name);
            item.addProperty("hcrd_no", card[1]);
            data.add(item);
        }
        JsonObject json = HealthServer.ok();
        json.add("data", data);
        json.addProperty("totalNum", String.valueOf(cards.size()));
        return json;
    }

    /** Needs the user's passed face check (RegisterFace.xhtml) and a full form. */
    private JsonObject bindMedicalCard(Call call) {
        if (call.user().faceImage == null) return HealthServer.result("MCA80003", "请先完成人脸识别");
        if (call.str("area_cd").isEmpty() || call.str("open_dt").isEmpty() || !call.str("scrd_no").matches("\\w{6,20}")) {
            return HealthServer.result("MCH10002", "请输入正确的医保卡信息");
        }
        medicalCards.put(call.user().usrNo, call.str("scrd_no"));
        return HealthServer.ok();
    }

    private JsonObject medicalCard(Call call) {
        JsonArray data = new JsonArray();
        String cardNo = medicalCards.get(call.user().usrNo);
        if (cardNo != null) {
            JsonObject item = new JsonObject();
            item.addProperty("usr_nm", call.user().name);
            item.addProperty("scrd_no", cardNo);
            data.add(item);
        }
        JsonObject json = HealthServer.ok();
        json.add("data", data);
        return json;
    }

    /** Page pageNo (from 1) of pageNum items; all items when either is missing. */
    static <T> List<T> page(List<T> items, String pageNo, String pageNum) {
        if (!pageNo.matches("\\d+") || !pageNum.matches("\\d+")) return items;
        int size = Integer.parseInt(pageNum);
        int from = Math.min(items.size(), Math.max(0, Integer.parseInt(pageNo) - 1) * size);
        return items.subList(from, Math.min(items.size(), from + size));
    }
}
