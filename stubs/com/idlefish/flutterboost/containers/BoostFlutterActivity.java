// Stand-in for Flutter Boost's container (Flutter's engine is not served, and an engine is not
// rebuilt): an Activity that carries the url of the Flutter page it would show.
package com.idlefish.flutterboost.containers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

public class BoostFlutterActivity extends Activity {

    public static class NewEngineIntentBuilder {
        private final Class<? extends BoostFlutterActivity> activityClass;
        private String url = "";

        public NewEngineIntentBuilder(Class<? extends BoostFlutterActivity> activityClass) {
            this.activityClass = activityClass;
        }

        public NewEngineIntentBuilder url(String url) {
            this.url = url;
            return this;
        }

        public Intent build(Context context) {
            return new Intent(context, activityClass).putExtra("url", url);
        }
    }

    public String getContainerUrl() {
        return getIntent().getStringExtra("url");
    }

    public Map getContainerUrlParams() {
        return new HashMap();
    }
}
