/*
 * Receives the result of fetchAdGroup: either the group, which may be null, or the request error.
 */
package ad.report2;

import com.ralrobex.beltevio_api.bean.common_ad.AdGroupBean;

public interface AdGroupCallback {
    void onAdGroupLoaded(AdGroupBean data);

    void onError(Throwable error);
}
