/*
 * Plain data holder for a signed-in user's record: a timestamp, a token and a nested UserBean with
 * profile, balance and flag fields. Every member is a field with a getter and setter that does no
 * checks, so values stay exactly as set. Unset strings and the nested user read as null, booleans
 * as false and time as 0.
 */
package com.dallaza.chenwei.zhymiaoxing.mine.bean;

public class UserInfoBean {
    /**
     * Stored as a long. This class does not fix its unit.
     */
    private long time;
    private UserBean user;
    /**
     * Kept as an opaque string. Nothing here checks or formats it.
     */
    private String token;

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Static nested class, so it can be created without an outer UserInfoBean instance.
     */
    public static class UserBean {
        /**
         * authentication, cardinfo and the person fields are free strings, and no format is
         * enforced here.
         */
        private String authentication;
        private String avatar;
        private String cardinfo;
        private String id;
        private String nickname;
        private String phone;
        /**
         * Every money amount is a string. Callers must parse it before doing arithmetic and handle
         * empty or null values themselves.
         */
        private String totalAccount;
        private String balanceAccount;//可用余额
        private String freezeAccount;//冻结余额
        private String tradeBalanceAccount;//交易账户余额
        private String username;
        /**
         * payPassword and charge are the only booleans. Their getters use the isX form rather than
         * getX.
         */
        private boolean payPassword;
        private boolean charge;
        private String personTitle;
        private String personAnswerQuestion;
        /**
         * superStar and isInves are strings, not booleans, so checks on them have to compare the
         * text with equals.
         */
        private String superStar;
        private String isInves;

        /**
         * Named getIsInves because the field name itself starts with "is", which keeps the getter
         * and setter aligned with the field.
         */
        public String getIsInves() {
            return isInves;
        }

        public void setIsInves(String isInves) {
            this.isInves = isInves;
        }

        public String getSuperStar() {
            return superStar;
        }

        public void setSuperStar(String superStar) {
            this.superStar = superStar;
        }

        public String getPersonAnswerQuestion() {
            return personAnswerQuestion;
        }

        public void setPersonAnswerQuestion(String personAnswerQuestion) {
            this.personAnswerQuestion = personAnswerQuestion;
        }

        public String getPersonTitle() {
            return personTitle;
        }

        public void setPersonTitle(String personTitle) {
            this.personTitle = personTitle;
        }

        public boolean isCharge() {
            return charge;
        }

        public void setCharge(boolean charge) {
            this.charge = charge;
        }

        public String getTradeBalanceAccount() {
            return tradeBalanceAccount;
        }

        public void setTradeBalanceAccount(String tradeBalanceAccount) {
            this.tradeBalanceAccount = tradeBalanceAccount;
        }

        public String getAuthentication() {
            return authentication;
        }

        public void setAuthentication(String authentication) {
            this.authentication = authentication;
        }

        public String getBalanceAccount() {
            return balanceAccount;
        }

        public void setBalanceAccount(String balanceAccount) {
            this.balanceAccount = balanceAccount;
        }

        public String getFreezeAccount() {
            return freezeAccount;
        }

        public void setFreezeAccount(String freezeAccount) {
            this.freezeAccount = freezeAccount;
        }

        public String getTotalAccount() {
            return totalAccount;
        }

        public void setTotalAccount(String totalAccount) {
            this.totalAccount = totalAccount;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getCardinfo() {
            return cardinfo;
        }

        public void setCardinfo(String cardinfo) {
            this.cardinfo = cardinfo;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public boolean isPayPassword() {
            return payPassword;
        }

        public void setPayPassword(boolean payPassword) {
            this.payPassword = payPassword;
        }
    }
}
