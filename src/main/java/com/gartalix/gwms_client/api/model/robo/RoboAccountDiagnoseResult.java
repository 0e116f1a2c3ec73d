/*
 * Holds a diagnosis result made of a step marker and two allocation snapshots: UserSideBean for
 * the client's side and RecommendSideBean for the recommended side. The two nested classes have
 * identical fields. To compare a client ratio with its recommended counterpart, call the
 * same-named getter on each, for example getEquityRatio on both, and parse the two Strings.
 * Nothing here ties the presence of either bean to the step value, so callers should check both
 * beans for null.
 */
package com.gartalix.gwms_client.api.model.robo;

public class RoboAccountDiagnoseResult {

    /**
     * A String, not a number, so test it with "1".equals(step), which also copes with null, rather
     * than comparing references.
     */
    private String step;//0未诊断 1完成
    /**
     * Each side is a separate object set by its own setter. The getters hand back the same
     * instance, so mutating it alters this result.
     */
    private UserSideBean userSide;
    private RecommendSideBean recommendSide;

    public String getStep() {
        return step;
    }

    public void setStep(String step) {
        this.step = step;
    }

    public UserSideBean getUserSide() {
        return userSide;
    }

    public void setUserSide(UserSideBean userSide) {
        this.userSide = userSide;
    }

    public RecommendSideBean getRecommendSide() {
        return recommendSide;
    }

    public void setRecommendSide(RecommendSideBean recommendSide) {
        this.recommendSide = recommendSide;
    }

    /**
     * Static, so instances hold no reference to an enclosing result and can be built on their own.
     */
    public static class UserSideBean {

        private String clientId;
        /**
         * Ratios are free text. Nothing checks that cashRatio through overseasRatio are numeric or
         * that they add up to any total.
         */
        private String cashRatio;//现金
        private String equityRatio;//权益
        private String fiRatio;//固收
        private String alternativeRatio;//另类
        private String commodityRatio;//商品
        private String type;//画像类型
        private String overseasRatio;//境外配置比例
        /**
         * score is text here as well, so ordering by it requires numeric parsing.
         */
        private String score;//风险等级
        /**
         * updatetime is kept as the raw text supplied, with no format or time-zone handling.
         */
        private String updatetime;

        public String getClientId() {
            return clientId;
        }

        public void setClientId(String clientId) {
            this.clientId = clientId;
        }

        public String getCashRatio() {
            return cashRatio;
        }

        public void setCashRatio(String cashRatio) {
            this.cashRatio = cashRatio;
        }

        public String getEquityRatio() {
            return equityRatio;
        }

        public void setEquityRatio(String equityRatio) {
            this.equityRatio = equityRatio;
        }

        public String getFiRatio() {
            return fiRatio;
        }

        public void setFiRatio(String fiRatio) {
            this.fiRatio = fiRatio;
        }

        public String getAlternativeRatio() {
            return alternativeRatio;
        }

        public void setAlternativeRatio(String alternativeRatio) {
            this.alternativeRatio = alternativeRatio;
        }

        public String getCommodityRatio() {
            return commodityRatio;
        }

        public void setCommodityRatio(String commodityRatio) {
            this.commodityRatio = commodityRatio;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getOverseasRatio() {
            return overseasRatio;
        }

        public void setOverseasRatio(String overseasRatio) {
            this.overseasRatio = overseasRatio;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public String getUpdatetime() {
            return updatetime;
        }

        public void setUpdatetime(String updatetime) {
            this.updatetime = updatetime;
        }
    }

    /**
     * Mirrors UserSideBean field for field, including score and updatetime. The two types share no
     * supertype, so code handling both must be written twice or must copy values between them.
     */
    public static class RecommendSideBean {

        /**
         * clientId is stored on each side independently, and nothing here checks that the user and
         * recommended sides name the same client.
         */
        private String clientId;
        private String cashRatio;
        private String equityRatio;
        private String fiRatio;
        private String alternativeRatio;
        private String commodityRatio;
        private String type;
        private String overseasRatio;
        private String score;
        private String updatetime;

        public String getClientId() {
            return clientId;
        }

        public void setClientId(String clientId) {
            this.clientId = clientId;
        }

        public String getCashRatio() {
            return cashRatio;
        }

        public void setCashRatio(String cashRatio) {
            this.cashRatio = cashRatio;
        }

        public String getEquityRatio() {
            return equityRatio;
        }

        public void setEquityRatio(String equityRatio) {
            this.equityRatio = equityRatio;
        }

        public String getFiRatio() {
            return fiRatio;
        }

        public void setFiRatio(String fiRatio) {
            this.fiRatio = fiRatio;
        }

        public String getAlternativeRatio() {
            return alternativeRatio;
        }

        public void setAlternativeRatio(String alternativeRatio) {
            this.alternativeRatio = alternativeRatio;
        }

        public String getCommodityRatio() {
            return commodityRatio;
        }

        public void setCommodityRatio(String commodityRatio) {
            this.commodityRatio = commodityRatio;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getOverseasRatio() {
            return overseasRatio;
        }

        public void setOverseasRatio(String overseasRatio) {
            this.overseasRatio = overseasRatio;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public String getUpdatetime() {
            return updatetime;
        }

        public void setUpdatetime(String updatetime) {
            this.updatetime = updatetime;
        }
    }
}
