/*
 * Models one resume parsed from a JSON response. fromJson reads the "result" object, copies each
 * scalar key into a field, builds Education objects from "pEducs" and Experience objects from
 * "pExps", then stores the result code and message in the BaseResult part. The field initializers
 * are only what a plainly constructed Resume holds. fromJson overwrites nearly all of them, so a
 * missing key becomes "" or 0 rather than the initial default. There are no setters, so outside
 * code reads the values only through the getters and toString.
 */
package com.elnomex.app.model.resume;

import com.elnomex.app.company.AppException;
import com.elnomex.app.model.BaseResult;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 简历
 *
 */
public final class Resume extends BaseResult {

    // 简历编号、人才编号、简历名称
    private String resumeNo = "";
    /**
     * fromJson assigns neither resumeNo nor talentNo, so both stay "". Neither has a getter, and
     * they appear only in toString.
     */
    private String talentNo = "";
    private String resumeName = "";
    // 姓名、是否隐藏姓名、性别
    private String name = "";
    /**
     * fromJson replaces namesecret, sex and marriage with optInt results. A missing key therefore
     * gives 0, not the initial 2 or 1 set here.
     */
    private int namesecret = 2;
    private int sex = 1;
    // 证件类型、证件号码、出生日期、国籍、国家
    private String idType = "身份证";
    private String id = "";
    private String birthday = "1991-01-01";
    private String nationality = "";
    /**
     * country is the one field here that fromJson never reads, so it always keeps this initial
     * value. It has no getter and shows up only in toString.
     */
    private String country = "中国";

    // 年龄、身高、体重、婚姻
    private int age;
    /**
     * age, high and weight are filled with optInt, so an absent key leaves 0.
     */
    private int high;
    private int weight;
    private int marriage = 1;

    // 常驻地、现居住地
    private String locReg = "";
    private String locNow = "";

    // 联系地址、邮编、电话、小灵通、手机、QQ、邮箱、网址
    private String addr = "";
    private String zip = "";
    private String tel = "";
    private String homeTel = "";
    private String mobile = "";
    /**
     * Holds the value of either "qq" or "oicq" from the response; the choice between them is made
     * in fromJson.
     */
    private String oicq = "";
    private String email = "";
    private String homepage = "";

    // 应聘职能分类
    private String applyFunc1st = "";
    private String applyFunc2nd = "";
    private String applyFunc3rd = "";

    // 应聘地点
    private String applyStation1st="";
    /**
     * The three applyStation values are filled by fromJson but have no getters, so toString is the
     * only place they appear.
     */
    private String applyStation2nd="";
    private String applyStation3rd="";
    // 期望工作地点
    private String workLoc1st = "";
    private String workLoc2nd = "";
    private String workLoc3rd = "";

    // 期望工资范围
    private String salary1 = "";
    /**
     * The salary bounds stay as the raw strings from the response. Nothing in this class parses or
     * compares them.
     */
    private String salary2 = "";

    // 当前年薪
    private String salarys = "";

    // 应聘获得方式、应聘人员类型
    private String applyType = "";
    private String talentType = "";

    /**
     * "01" is only an initial value. fromJson replaces it with whatever "title" holds, or "" when
     * the key is missing.
     */
    private String title = "01";

    // 工作时间、年限
    private String workDate = "";
    private String workYears = "";

    // 外语语种、水平
    private String foreign = "";
    private String foreignLevel = "";
    private String foreignAbility = "";

    // 汉语、粤语水平
    private String chineseLevel = "";
    private String cantonLevel = "";

    // 学历信息
    private String degree = "";
    private String degree2 = "";

    private String college = "";
    private String gradDate = "";

    private String field1st = "";
    private String fieldname1st = "";
    private String field2nd = "";
    private String fieldname2nd = "";

    //学习经历
    private ArrayList educs = new ArrayList();

    //工作经历
    ArrayList exps = new ArrayList();

    private String workAbility = "";

    //简历、英文简历
    private String resume = "";
    private String resumeEn = "";

    //有效期限、有效
    private String usefulLife = "0";
     /**
      * usefulLife starts as "0" and security as "1", but fromJson replaces both with the response
      * strings, or "" when a key is missing. Only security has a getter.
      */
     private String security = "1";

    /**
     * hidekey and the three hideTo values are copied from the response as they are. They have no
     * getters and appear only in toString.
     */
    private String hidekey = "";
    private String hideTo1st = "";
    private String hideTo2nd = "";
    private String hideTo3rd = "";

    /**
     * Any JSONException is rethrown as an AppException through fromParseException. That covers
     * malformed text, a missing "result" object and a non-object element in "pEducs" or "pExps".
     */
    public static Resume fromJson(String jsond) throws AppException {
        Resume resume = new Resume();
        try {
            JSONObject res = new JSONObject(jsond);
            // Unlike the opt calls below, getJSONObject throws when "result" is absent or not an
            // object, and that aborts the whole parse.
            JSONObject jsonResult = res.getJSONObject("result");
            // optString returns "" for a missing key, so each initializer is overwritten rather
            // than kept. For example, a response without "resumeName" leaves resumeName as "".
            resume.resumeName = jsonResult.optString("resumeName");
            resume.name = jsonResult.optString("name");
            resume.sex = jsonResult.optInt("sex");
            resume.namesecret = jsonResult.optInt("namesecret");

            resume.idType = jsonResult.optString("idType");
            resume.id = jsonResult.optString("id");
            resume.age = jsonResult.optInt("age");
            resume.birthday = jsonResult.optString("birthday");

            resume.nationality = jsonResult.optString("nationality");

            resume.high = jsonResult.optInt("high");
            resume.weight = jsonResult.optInt("weight");
            resume.marriage = jsonResult.optInt("marriage");

            resume.locReg = jsonResult.optString("locReg");
            resume.locNow = jsonResult.optString("locNow");
            resume.addr = jsonResult.optString("addr");
            resume.zip = jsonResult.optString("zip");
            resume.tel = jsonResult.optString("tel");
            resume.homeTel = jsonResult.optString("homeTel");
            resume.mobile = jsonResult.optString("mobile");
//            两者合一
            resume.oicq = jsonResult.optString("qq");
            if (!"".equals(jsonResult.optString("oicq"))) {
                resume.oicq = jsonResult.optString("oicq");
            }
            resume.email = jsonResult.optString("email");
            resume.homepage = jsonResult.optString("homepage");

            resume.applyFunc1st = jsonResult.optString("applyFunc1st");
            resume.applyFunc2nd = jsonResult.optString("applyFunc2nd");
            resume.applyFunc3rd = jsonResult.optString("applyFunc3rd");

            resume.applyStation1st = jsonResult.optString("applyStation1st");
            resume.applyStation2nd = jsonResult.optString("applyStation2nd");
            resume.applyStation3rd = jsonResult.optString("applyStation3rd");

            resume.workLoc1st = jsonResult.optString("workLoc1st");
            resume.workLoc2nd = jsonResult.optString("workLoc2nd");
            resume.workLoc3rd = jsonResult.optString("workLoc3rd");

            resume.salary1 = jsonResult.optString("salary1");
            resume.salary2 = jsonResult.optString("salary2");

            resume.salarys = jsonResult.optString("salarys");
            resume.applyType = jsonResult.optString("applyType");

            resume.talentType = jsonResult.optString("talentType");

            resume.title = jsonResult.optString("title");

            resume.workDate = jsonResult.optString("workDate");
            resume.workYears = jsonResult.optString("workYears");

            // A value longer than two characters is dropped, so foreign ends with at most two.
            // "ab" is kept, but "abc" (length 3) leaves foreign as "".
            if (jsonResult.optString("foreign").length() > 2) {
                resume.foreign = "";
            } else {
                resume.foreign = jsonResult.optString("foreign");
            }
            resume.foreignLevel = jsonResult.optString("foreignLevel");
            resume.foreignAbility = jsonResult.optString("foreignAbility");
            resume.chineseLevel = jsonResult.optString("chineseLevel");
            resume.cantonLevel = jsonResult.optString("cantonLevel");

            resume.degree = jsonResult.optString("degree");
            resume.degree2 = jsonResult.optString("degree2");

            resume.college = jsonResult.optString("college");
            resume.gradDate = jsonResult.optString("gradDate");

            resume.field1st = jsonResult.optString("field1st");
            resume.fieldname1st = jsonResult.optString("fieldname1st");
            resume.field2nd = jsonResult.optString("field2nd");
            resume.fieldname2nd = jsonResult.optString("fieldname2nd");

            resume.degree = jsonResult.optString("degree");
            resume.degree2 = jsonResult.optString("degree2");

            resume.college = jsonResult.optString("college");
            resume.gradDate = jsonResult.optString("gradDate");

            resume.field1st = jsonResult.optString("field1st");
            resume.fieldname1st = jsonResult.optString("fieldname1st");
            resume.field2nd = jsonResult.optString("field2nd");
            resume.fieldname2nd = jsonResult.optString("fieldname2nd");

            // educs is replaced only when "pEducs" is present as an array. Otherwise it keeps the
            // empty list from its initializer, so getEducs is non-null after fromJson either way.
            ArrayList educList = new ArrayList();
            JSONArray educArray = jsonResult.optJSONArray("pEducs");
            if (educArray != null) {
                for (int i = 0; educArray != null && i < educArray.length(); i++) {
                    // getJSONObject throws if an element is not an object. The whole parse then
                    // ends in the catch below instead of skipping that one entry.
                    JSONObject member = educArray.getJSONObject(i);
                    Education edu = new Education();
                    edu.setBeginDate(member.optString("beginDate"));
                    edu.setEndDate(member.optString("endDate"));
                    edu.setOrgan(member.optString("organ"));
                    edu.setField(member.optString("field"));
                    edu.setCertName(member.optString("certName"));
                    edu.setCertId(member.optString("certId"));
                    educList.add(edu);
                }
                resume.educs = educList;
            }
            ArrayList expList = new ArrayList();
            JSONArray expArray = jsonResult.optJSONArray("pExps");
            // The null test comes before length(), so a missing "pExps" runs the loop zero times.
            // exps is then set to a new empty list, never left null.
            for (int i = 0; expArray != null && i < expArray.length(); i++) {
                JSONObject member = expArray.getJSONObject(i);
                Experience exp = new Experience();
                exp.setBeginDate(member.optString("beginDate"));
                exp.setEndDate(member.optString("endDate"));
                exp.setCompany(member.optString("company"));
                exp.setProperty(member.optString("property"));
                exp.setIndustry(member.optString("industry"));
                exp.setPos(member.optString("pos"));
                exp.setDescr(member.optString("descr"));
                exp.setCause(member.optString("cause"));
                expList.add(exp);
            }
            resume.exps = expList;

            resume.workAbility = jsonResult.optString("workAbility");

            resume.resume = jsonResult.optString("resume");
            resume.resumeEn = jsonResult.optString("resumeEn");

            resume.usefulLife = jsonResult.optString("usefulLife");
            resume.security = jsonResult.optString("security");

            resume.hidekey = jsonResult.optString("hidekey");
            resume.hideTo1st= jsonResult.optString("hideTo1st");
            resume.hideTo2nd = jsonResult.optString("hideTo2nd");
            resume.hideTo3rd = jsonResult.optString("hideTo3rd");

            // resultCode and message are read from inside "result", not from the top-level object.
            // A missing resultCode gives 0.
            resume.setResultCode(jsonResult.optInt("resultCode"));
            resume.setMessage(jsonResult.optString("message"));
            return resume;
        } catch (JSONException e) {
            throw AppException.fromParseException(e);
        }
    }

    /**
     * Each getter returns the value fromJson stored, or the initializer for a Resume built without
     * fromJson.
     */
    public String getName() { return this.name; }
    public int getSex() { return this.sex; }
    public String getNationality() { return this.nationality; }

    public int getAge() { return this.age; }
    public int getHigh() { return this.high; }
    public int getWeight() { return this.weight; }
    public int getMarriage() { return this.marriage; }

    public String getLocReg() { return this.locReg; }
    public String getLocNow() { return this.locNow; }
    public String getAddr() { return this.addr; }
    public String getZip() { return this.zip; }
    public String getTel() { return this.tel; }
    public String getHomeTel() { return this.homeTel; }
    public String getMobile() { return this.mobile; }
    public String getOicq() { return this.oicq; }
    public String getEmail() { return this.email; }
    public String getHomepage() { return this.homepage; }

    public String getApplyFunc1st() { return this.applyFunc1st; }
    public String getApplyFunc2nd() { return this.applyFunc2nd; }
    public String getApplyFunc3rd() { return this.applyFunc3rd; }

    public String getWorkLoc1st() { return this.workLoc1st; }
    public String getWorkLoc2nd() { return this.workLoc2nd; }
    public String getWorkLoc3rd() { return this.workLoc3rd; }

    public String getSalary1() { return this.salary1; }
    public String getSalary2() { return this.salary2; }

    public String getSalarys() { return this.salarys; }
    public String getApplyType() { return this.applyType; }

    public String getTalentType() { return this.talentType; }

    public String getTitle() { return this.title; }

    public String getWorkDate() { return this.workDate; }
    public String getWorkYears() { return this.workYears; }

    public String getForeign() { return this.foreign; }
    public String getForeignLevel() { return this.foreignLevel; }
    public String getForeignAbility() { return this.foreignAbility; }
    public String getChineseLevel() { return this.chineseLevel; }
    public String getCantonLevel() { return this.cantonLevel; }

    public String getDegree() { return this.degree; }
    public String getDegree2() { return this.degree2; }

    public String getCollege() { return this.college; }
    public String getGradDate() { return this.gradDate; }

    public String getField1st() { return this.field1st; }
    public String getFieldname1st() { return this.fieldname1st; }
    public String getField2nd() { return this.field2nd; }
    public String getFieldname2nd() { return this.fieldname2nd; }

    /**
     * Both getters return the stored lists themselves, so adding to or clearing them changes this
     * Resume. After fromJson their elements are Education and Experience objects respectively.
     */
    public ArrayList getEducs() { return this.educs; }
    public ArrayList getExps() { return this.exps; }

    public String getWorkAbility() { return this.workAbility; }

    public String getResume() { return this.resume; }
    public String getSecurity() { return this.security; }

    /**
     * Prints every field except resumeName, age and salarys, including the fields that have no
     * getters. The id field is labelled "_id", and educs and exps are printed through each
     * element's own toString.
     */
    @Override
    public String toString() {
        return "Resume [resumeNo=" + resumeNo + ", talentNo=" + talentNo + ", name=" + name + ", sex=" + sex
                + ", namesecret=" + namesecret + ", idType=" + idType + ", _id=" + id + ", birthday=" + birthday
                + ", nationality=" + nationality + ", country=" + country + ", high=" + high
                + ", weight=" + weight + ", marriage=" + marriage + ", locReg=" + locReg + ", locNow=" + locNow
                + ", addr=" + addr + ", zip=" + zip + ", tel=" + tel + ", homeTel=" + homeTel + ", mobile=" + mobile
                + ", oicq=" + oicq + ", email=" + email + ", homepage=" + homepage + ", applyFunc1st="
                + applyFunc1st + ", applyFunc2nd=" + applyFunc2nd + ", applyFunc3rd=" + applyFunc3rd
                + ", applyStation1st=" + applyStation1st + ", applyStation2nd=" + applyStation2nd
                + ", applyStation3rd=" + applyStation3rd + ", workLoc1st=" + workLoc1st + ", workLoc2nd=" + workLoc2nd
                + ", workLoc3rd=" + workLoc3rd + ", salary1=" + salary1 + ", salary2=" + salary2 + ", applyType="
                + applyType + ", talentType=" + talentType + ", title=" + title + ", workDate=" + workDate
                + ", workYears=" + workYears + ", foreign=" + foreign + ", foreignLevel=" + foreignLevel
                + ", foreignAbiblity=" + foreignAbility + ", chineseLevel=" + chineseLevel + ", cantonLevel="
                + cantonLevel + ", degree=" + degree + ", degree2=" + degree2 + ", college=" + college + ", gradDate="
                + gradDate + ", field1st=" + field1st + ", fieldname1st=" + fieldname1st + ", field2nd=" + field2nd
                + ", fieldname2nd=" + fieldname2nd + ", educs=" + educs + ", exps=" + exps + ", workAbility="
                + workAbility + ", resume=" + resume + ", resumeEn=" + resumeEn + ", usefulLife=" + usefulLife
                + ", security=" + security + ", hidekey=" + hidekey + ", hideTo1st="
                + hideTo1st + ", hideTo2nd=" + hideTo2nd + ", hideTo3rd=" + hideTo3rd + "]";
    }

}
