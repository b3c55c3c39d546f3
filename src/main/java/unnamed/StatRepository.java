/*
 * Building a repository opens the stats store, and the first config opened wins. upload packs
 * every stat into one JSON batch and posts it through RequestSender. The response is only logged.
 */
package unnamed;

import com.talratra.guang.statistics.cache.repository.Stat;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/** Opens the stats store and uploads the events taken from it to the server, in one batch. */
public class StatRepository {

    public StatRepository(StatDatabaseConfig config) {
        StatDatabase.open(AppSdk.getApplication(), config);
    }

    public void upload(List<Stat> stats) {
        JSONArray events = new JSONArray();
        JSONObject batch = new JSONObject();
        try {
            for (Stat stat : stats) {
                // Each event is the stat's params parsed back into an object, with its name added
                // under a decoded key. Params that are not valid JSON throw, which ends the loop.
                events.put(new JSONObject(stat.params).put(StringDecoder.decode(""), stat.eventName));
            }
            batch.put(StringDecoder.decode(""), events);
        } catch (JSONException e) {
            AppLog.logException(StringDecoder.decode(""), e);
        }
        // The batch is posted even after a JSON error, with whatever was built so far. Nothing is
        // deleted from the store here.
        new RequestSender().postJson(batch, new JsonCallback.ResponseListener() {
            @Override
            public void onSuccess(JSONObject response) {
                StatUtils.log(String.valueOf(response));
            }

            @Override
            public void onFailure(JSONObject response) {
                StatUtils.log(String.valueOf(response));
            }
        });
    }
}
