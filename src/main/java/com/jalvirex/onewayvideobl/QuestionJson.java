package com.jalvirex.onewayvideobl;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * 智能见证的一道问题：播报内容、标题、回答提示、正确/错误回答（正则）、等待时间（秒）
 */
public class QuestionJson {
    private String tip_title;
    private String tip_content;
    private String prompt;
    private String standardans;
    private String failans;
    private String wait_time;

    /**
     * Parses the page's question list, a JSON array of question objects. An empty, malformed or
     * non-array string gives null.
     */
    public static List<QuestionJson> formatFromJson(String json) {
        if (json == null || json.trim().isEmpty()) {
            return null;
        }
        try {
            return new Gson().fromJson(json, new TypeToken<List<QuestionJson>>() {
            }.getType());
        } catch (JsonParseException | IllegalStateException e) {
            return null;
        }
    }

    public String getTip_title() {
        return tip_title;
    }

    public String getTip_content() {
        return tip_content;
    }

    public String getPrompt() {
        return prompt;
    }

    public String getStandardans() {
        return standardans;
    }

    public String getFailans() {
        return failans;
    }

    public String getWait_time() {
        return wait_time;
    }
}
