/*
 * Wraps one list of RespondReviewModel entries under the name result; the list reads null until
 * set.
 */
package com.gartalix.gwms_client.api.model.my;

import java.io.Serializable;
import java.util.List;
import com.gartalix.gwms_client.api.model.RespondReviewModel;

public class TransactionsBaseItem implements Serializable {

    private List<RespondReviewModel> result;

    public List<RespondReviewModel> getResult() {
        return result;
    }

    public void setResult(List<RespondReviewModel> result) {
        this.result = result;
    }
}
