package app.bridge;

import com.google.gson.reflect.TypeToken;
import com.ralrobex.lib_base.DSBridge.H5JsApi;
import com.ralrobex.beltevio_api.bean.UpdateBean;

import java.util.Map;

/**
 * 用于表示 {@code Map<String, UpdateBean.ApiConfig>} 泛型类型的 TypeToken。
 */
public class ApiConfigMap extends TypeToken<Map<String, UpdateBean.ApiConfig>> {

  /**
   * 所属的 H5JsApi 实例。
   */
  public final H5JsApi api;

  /**
   * 构造函数。
   *
   * @param api H5JsApi实例。
   */
  public ApiConfigMap(H5JsApi api) {
    // Subclassing TypeToken is what keeps the Map<String, UpdateBean.ApiConfig> type past erasure;
    // api is extra state only.
    this.api = api;
  }
}
