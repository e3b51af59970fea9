package server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * App_Ad: the ad group of a scene (its ad type is the scene id's prefix: video, full, pic_full,
 * pic, flow, banner, splash) and the reports of watched ads, kept per user.
 */
final class AdApi {
    static final String[] TYPES = {"video", "full", "pic_full", "pic", "flow", "banner", "splash"};

    static void register(BackendServer s) {
        s.handle("App_Ad", "getAdGroup", call -> {
            String scene = call.str("sceneId");
            List<Object> list = new ArrayList<>();
            String type = typeOf(scene);
            if (type != null) {
                list.add(Call.map("adSlot", scene, "platform", "gromore", "codeId", "local_" + scene, "adType", type,
                        "adModel", "1", "sortOrder", "1", "isTouch", "0", "isWait", "0"));
            }
            return Call.map("adGroupList", list, "completeType", "1");
        });

        BackendServer.Handler report = call -> {
            Map<String, String> r = new HashMap<>();
            for (String k : call.params.keySet()) {
                r.put(k, call.str(k));
            }
            r.put("m", call.query.get("m"));
            call.user.adReports.add(r);
            return Call.map("reports", call.user.adReports.size());
        };
        s.handle("App_Ad", "lookAd", report);
        s.handle("App_Ad", "lookAdReport", report);
    }

    static String typeOf(String scene) {
        for (String t : TYPES) {
            if (scene.startsWith(t + "_")) {
                return t;
            }
        }
        return null;
    }

    private AdApi() {
    }
}
