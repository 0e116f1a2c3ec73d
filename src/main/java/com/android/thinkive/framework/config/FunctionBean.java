/*
 * Describes one quote function as a mutable holder filled through setters, with three nested
 * holders for its inputs, output sets and outputs. Of its own fields only the JSON function number
 * can be read back, and QuotationConfigBean.putFunctionBean stores the function under that number.
 * Lists passed to the setters are kept by reference, so later changes to the caller's list show
 * through here. Nothing checks that the fields agree with each other, and they can be set in any
 * order.
 */
package com.android.thinkive.framework.config;

import java.util.List;

/**
 * One quote function of the quote function XML: the JSON function number the pages use, the
 * binary one the server uses, and its inputs, output sets and outputs.
 */
public class FunctionBean {
    private String byteFuncNo;
    /**
     * Read through getJsonFuncNo. Two functions with the same JSON number replace each other in
     * QuotationConfigBean, because its map is a HashMap keyed by this value.
     */
    private String jsonFuncNo;
    /**
     * Kept as the text it was set from; no number is parsed from it here.
     */
    private String repeatRowNum;
    /**
     * Stays 0 until setMode runs.
     */
    private int mode;
    /**
     * Stays false until setIsStockIndex(true) runs.
     */
    private boolean isStockIndex;
    private List<InputBean> inputs;
    private List<OutSetBean> outsets;
    private List<OutPutBean> outPuts;
    private List<OutPutBean> towOutPuts;

    public void setByteFuncNo(String byteFuncNo) {
        this.byteFuncNo = byteFuncNo;
    }

    public String getJsonFuncNo() {
        return jsonFuncNo;
    }

    public void setJsonFuncNo(String jsonFuncNo) {
        this.jsonFuncNo = jsonFuncNo;
    }

    public void setRepeatRowNum(String repeatRowNum) {
        this.repeatRowNum = repeatRowNum;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setIsStockIndex(boolean isStockIndex) {
        this.isStockIndex = isStockIndex;
    }

    public void setInputs(List<InputBean> inputs) {
        this.inputs = inputs;
    }

    public void setOutsets(List<OutSetBean> outsets) {
        this.outsets = outsets;
    }

    public void setOutPuts(List<OutPutBean> outPuts) {
        this.outPuts = outPuts;
    }

    /** The outputs of a second output block, when the function has one. */
    public void setTowOutPuts(List<OutPutBean> towOutPuts) {
        this.towOutPuts = towOutPuts;
    }

    /** One input parameter. */
    public static class InputBean {
        private String jsonName;
        private String byteName;
        private String type;
        /**
         * Stays 0 until set, and defaultValue stays null. Nothing here checks the default value
         * against the type or the length.
         */
        private int length;
        private String defaultValue;
        private String description;

        public void setJsonName(String jsonName) {
            this.jsonName = jsonName;
        }

        public void setByteName(String byteName) {
            this.byteName = byteName;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setLength(int length) {
            this.length = length;
        }

        public void setDefaultValue(String defaultValue) {
            this.defaultValue = defaultValue;
        }

        public void setDescription(String description) {
            this.description = description;
        }
    }

    /** One output set (a repeated block of the answer). */
    public static class OutSetBean {
        private String name;
        /**
         * Stays 0 until set, as in the other nested holders.
         */
        private int length;
        private String type;
        private String description;

        public void setName(String name) {
            this.name = name;
        }

        public void setLength(int length) {
            this.length = length;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setDescription(String description) {
            this.description = description;
        }
    }

    /** One output value. */
    public static class OutPutBean {
        private String jsonName;
        private String byteName;
        private String type;
        private int length;
        private String description;
        /**
         * Stays false until setUnsign(true) runs.
         */
        private boolean unsign;

        public void setJsonName(String jsonName) {
            this.jsonName = jsonName;
        }

        public void setByteName(String byteName) {
            this.byteName = byteName;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setLength(int length) {
            this.length = length;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setUnsign(boolean unsign) {
            this.unsign = unsign;
        }
    }
}
