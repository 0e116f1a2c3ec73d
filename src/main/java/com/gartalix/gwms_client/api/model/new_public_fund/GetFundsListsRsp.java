/*
 * Holds one page of funds as a list of POFFundListItem, the item type from the pof package; the
 * list is null until set.
 */
package com.gartalix.gwms_client.api.model.new_public_fund;

import java.io.Serializable;
import java.util.List;

import com.gartalix.gwms_client.api.model.pof.POFFundListItem;

public class GetFundsListsRsp implements Serializable {

    private List<POFFundListItem> content;

    public List<POFFundListItem> getContent() {
        return content;
    }

    public void setContent(List<POFFundListItem> content) {
        this.content = content;
    }
}
