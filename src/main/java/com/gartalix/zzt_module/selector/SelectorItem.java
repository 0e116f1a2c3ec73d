package com.gartalix.zzt_module.selector;

import android.os.Build;

import java.io.Serializable;
import java.util.Objects;

public class SelectorItem implements Serializable {

    private String code;
    private String name;
    private String marketName;
    private String type;
    private String category;

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    @Override
    public int hashCode() {
        // On KitKat and later the hash depends on code only; earlier the hash is the last
        // character of code, or 0 when empty. A null code throws on the older path.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            return Objects.hash(code);
        char v = 0;
        char[] ar = code.toCharArray();
        for (char a : ar) {
            v = a;
        }
        return v;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMarketName() {
        return marketName;
    }

    public void setMarketName(String marketName) {
        this.marketName = marketName;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /** The stock code, under the name the trade screens read it by. */
    public String getTicker() {
        return code;
    }

    /** The stock name, under the name the trade screens read it by. */
    public String getSecName() {
        return name;
    }

    /** The exchange code ("sh", "sz", "hk"), under the name the trade screens read it by. */
    public String getExchangeCode() {
        return marketName;
    }

    /** The quote market number, under the name the trade screens read it by. */
    public String getNewMarketNo() {
        return type;
    }
}
