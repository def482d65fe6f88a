/*
 * Carries one user record as plain fields that callers fill through setters and read through
 * getters. The record can travel either by Java serialization or through an Android Parcel. The
 * Parcel path is the part with rules: writeToParcel pushes all 39 fields in a fixed sequence, the
 * Parcel constructor pulls them back in that same sequence, and CREATOR is the entry point Android
 * uses to reach that constructor. Fields never set keep the Java defaults, null for Strings and 0
 * for ints, and those defaults are what get written.
 */
package com.telnevex.yugou.suppershopping.bean.person;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class UserBean implements Serializable, Parcelable {

    /**
     * Declaration order here does not decide the Parcel layout; only the sequence of calls in
     * writeToParcel and the Parcel constructor does. For example, synopsis and validCode are
     * declared last but are written and read before bcount, enddate and fanscount.
     */
    private String accountNo;
    private String bankcard;
    private String bankname;
    private String bankopen;
    private String clientId;
    private int devType;
    private String endTime;
    private int id;
    private String imgUuid;
    private int isok;
    private String lastLoginDate;
    private String lastLoginIpAddress;
    /**
     * money is an int, so no fractional part can be stored, and setMoney accepts any int,
     * including negative values.
     */
    private int money;
    private String newpassword;
    private String nickName;
    private String order;
    private int page;
    private int pageSize;
    private String password;
    private String persionId;
    private int ranking;
    private int recommendCount;
    private String recommendFrom;
    private int recommendType;
    private String registerDate;
    private String rules;
    private int sex;
    private int sign;
    private String sort;
    private String startTime;
    private int state;
    private String urlHeader;
    private String usid;
    private int validate;
    private int bcount;
    private String enddate;
    private int fanscount;
    private String synopsis;
    private String validCode;

    public int getBcount() {
        return bcount;
    }

    public void setBcount(int bcount) {
        this.bcount = bcount;
    }

    public String getEnddate() {
        return enddate;
    }

    public void setEnddate(String enddate) {
        this.enddate = enddate;
    }

    public int getFanscount() {
        return fanscount;
    }

    public void setFanscount(int fanscount) {
        this.fanscount = fanscount;
    }

    public String getValidCode() {
        return validCode;
    }

    public void setValidCode(String validCode) {
        this.validCode = validCode;
    }

    public String getSynopsis() {
        return synopsis;
    }

    public void setSynopsis(String synopsis) {
        this.synopsis = synopsis;
    }

    /**
     * Each setter assigns its argument as given, with no range or null check. Any int and a null
     * String are accepted, and they are later written to the Parcel unchanged.
     */
    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    public void setBankcard(String bankcard) {
        this.bankcard = bankcard;
    }

    public void setBankname(String bankname) {
        this.bankname = bankname;
    }

    public void setBankopen(String bankopen) {
        this.bankopen = bankopen;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setDevType(int devType) {
        this.devType = devType;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImgUuid(String imgUuid) {
        this.imgUuid = imgUuid;
    }

    public void setIsok(int isok) {
        this.isok = isok;
    }

    public void setLastLoginDate(String lastLoginDate) {
        this.lastLoginDate = lastLoginDate;
    }

    public void setLastLoginIpAddress(String lastLoginIpAddress) {
        this.lastLoginIpAddress = lastLoginIpAddress;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public void setNewpassword(String newpassword) {
        this.newpassword = newpassword;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPersionId(String persionId) {
        this.persionId = persionId;
    }

    public void setRanking(int ranking) {
        this.ranking = ranking;
    }

    public void setRecommendCount(int recommendCount) {
        this.recommendCount = recommendCount;
    }

    public void setRecommendFrom(String recommendFrom) {
        this.recommendFrom = recommendFrom;
    }

    public void setRecommendType(int recommendType) {
        this.recommendType = recommendType;
    }

    public void setRegisterDate(String registerDate) {
        this.registerDate = registerDate;
    }

    public void setRules(String rules) {
        this.rules = rules;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setSign(int sign) {
        this.sign = sign;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setUrlHeader(String urlHeader) {
        this.urlHeader = urlHeader;
    }

    public void setUsid(String usid) {
        this.usid = usid;
    }

    public void setValidate(int validate) {
        this.validate = validate;
    }

    public String getAccountNo() {
        return accountNo;
    }

    public String getBankcard() {
        return bankcard;
    }

    public String getBankname() {
        return bankname;
    }

    public String getBankopen() {
        return bankopen;
    }

    public String getClientId() {
        return clientId;
    }

    public int getDevType() {
        return devType;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getId() {
        return id;
    }

    public String getImgUuid() {
        return imgUuid;
    }

    public int getIsok() {
        return isok;
    }

    public String getLastLoginDate() {
        return lastLoginDate;
    }

    public String getLastLoginIpAddress() {
        return lastLoginIpAddress;
    }

    public int getMoney() {
        return money;
    }

    public String getNewpassword() {
        return newpassword;
    }

    public String getNickName() {
        return nickName;
    }

    public String getOrder() {
        return order;
    }

    public int getPage() {
        return page;
    }

    public int getPageSize() {
        return pageSize;
    }

    public String getPassword() {
        return password;
    }

    public String getPersionId() {
        return persionId;
    }

    public int getRanking() {
        return ranking;
    }

    public int getRecommendCount() {
        return recommendCount;
    }

    public String getRecommendFrom() {
        return recommendFrom;
    }

    public int getRecommendType() {
        return recommendType;
    }

    public String getRegisterDate() {
        return registerDate;
    }

    public String getRules() {
        return rules;
    }

    public int getSex() {
        return sex;
    }

    public int getSign() {
        return sign;
    }

    public String getSort() {
        return sort;
    }

    public String getStartTime() {
        return startTime;
    }

    public int getState() {
        return state;
    }

    public String getUrlHeader() {
        return urlHeader;
    }

    public String getUsid() {
        return usid;
    }

    public int getValidate() {
        return validate;
    }

    /**
     * Returning 0 declares that the flattened form holds no file descriptors, which matches
     * writeToParcel writing only Strings and ints.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * flags is not consulted. Each field is written with the call matching its type, writeString
     * for the 24 String fields and writeInt for the 15 int fields, 39 values in all.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel holds no field names, so the constructor's nth read must get the nth value
        // written here. Swapping two lines in this method without swapping them in the constructor
        // would, for example, put bankname's text into bankcard.
        dest.writeString(this.accountNo);
        dest.writeString(this.bankcard);
        dest.writeString(this.bankname);
        dest.writeString(this.bankopen);
        dest.writeString(this.clientId);
        // int values are interleaved with String values. The read side must therefore use readInt
        // at exactly these positions, such as the 6th value (devType) and the 8th (id); reading a
        // slot with the wrong type would misread every later field.
        dest.writeInt(this.devType);
        dest.writeString(this.endTime);
        dest.writeInt(this.id);
        dest.writeString(this.imgUuid);
        dest.writeInt(this.isok);
        dest.writeString(this.lastLoginDate);
        dest.writeString(this.lastLoginIpAddress);
        dest.writeInt(this.money);
        dest.writeString(this.newpassword);
        dest.writeString(this.nickName);
        dest.writeString(this.order);
        dest.writeInt(this.page);
        dest.writeInt(this.pageSize);
        dest.writeString(this.password);
        dest.writeString(this.persionId);
        dest.writeInt(this.ranking);
        dest.writeInt(this.recommendCount);
        dest.writeString(this.recommendFrom);
        dest.writeInt(this.recommendType);
        dest.writeString(this.registerDate);
        dest.writeString(this.rules);
        dest.writeInt(this.sex);
        dest.writeInt(this.sign);
        dest.writeString(this.sort);
        dest.writeString(this.startTime);
        dest.writeInt(this.state);
        dest.writeString(this.urlHeader);
        dest.writeString(this.usid);
        dest.writeInt(this.validate);
        // synopsis and validCode follow validate here, and the constructor mirrors that position.
        // A new field must be appended at the same place in both methods, for example as the 40th
        // write and the 40th read.
        dest.writeString(this.synopsis);
        dest.writeString(this.validCode);
        // bcount, enddate and fanscount come last, read back in the same order.
        dest.writeInt(this.bcount);
        dest.writeString(this.enddate);
        dest.writeInt(this.fanscount);
    }

    /**
     * Leaves every String null and every int 0, so callers populate the bean through setters. It
     * also serves as the plain way to create the bean outside the Parcel path.
     */
    public UserBean() {
    }

    /**
     * Rebuilds a bean by reading the 39 values in exactly the order writeToParcel wrote them. A
     * null String written there comes back as null from readString. Since it is protected, outside
     * code reaches it through CREATOR. Nothing here checks names or counts, so a Parcel laid out
     * differently would be misread rather than rejected.
     */
    protected UserBean(Parcel in) {
        this.accountNo = in.readString();
        this.bankcard = in.readString();
        this.bankname = in.readString();
        this.bankopen = in.readString();
        this.clientId = in.readString();
        this.devType = in.readInt();
        this.endTime = in.readString();
        this.id = in.readInt();
        this.imgUuid = in.readString();
        this.isok = in.readInt();
        this.lastLoginDate = in.readString();
        this.lastLoginIpAddress = in.readString();
        this.money = in.readInt();
        this.newpassword = in.readString();
        this.nickName = in.readString();
        this.order = in.readString();
        this.page = in.readInt();
        this.pageSize = in.readInt();
        this.password = in.readString();
        this.persionId = in.readString();
        this.ranking = in.readInt();
        this.recommendCount = in.readInt();
        this.recommendFrom = in.readString();
        this.recommendType = in.readInt();
        this.registerDate = in.readString();
        this.rules = in.readString();
        this.sex = in.readInt();
        this.sign = in.readInt();
        this.sort = in.readString();
        this.startTime = in.readString();
        this.state = in.readInt();
        this.urlHeader = in.readString();
        this.usid = in.readString();
        this.validate = in.readInt();
        // synopsis and validCode are read right after validate, matching their write position
        // rather than their declaration position.
        this.synopsis = in.readString();
        this.validCode = in.readString();
        this.bcount = in.readInt();
        this.enddate = in.readString();
        this.fanscount = in.readInt();
    }

    /**
     * Android looks up a public static field with exactly this name to rebuild a UserBean from a
     * Parcel. createFromParcel delegates to the Parcel constructor, and newArray returns an array
     * of the requested length holding only nulls.
     */
    public static final Parcelable.Creator<UserBean> CREATOR = new Parcelable.Creator<UserBean>() {
        @Override
        public UserBean createFromParcel(Parcel source) {
            return new UserBean(source);
        }

        @Override
        public UserBean[] newArray(int size) {
            return new UserBean[size];
        }
    };
}
