package com.gartalix.gwms_client.api.model.new_public_fund;

import java.io.Serializable;

public class GetFundsListsRsp implements Serializable {

    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
