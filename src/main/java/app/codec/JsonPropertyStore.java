/*
 * Wraps a JSONObject and writes values under PropertyKey names without throwing, since
 * JSONException is swallowed. addValues appends values to a JSONArray under the key, and
 * putIfAbsent sets a key only when it is missing. Both use key.toString() as the JSON name.
 */
package app.codec;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonPropertyStore
{
    private final JSONObject json;

    public JsonPropertyStore(JSONObject json)
    {
        this.json = json;
    }

    public void addValues(PropertyKey key, Object[] values)
    {
        if (!json.has(key.toString()))
        {
            try
            {
                // A missing key gets a placeholder: an empty JSONObject when values is null,
                // otherwise an empty array.
                json.put(key.toString(), values == null ? new JSONObject() : new JSONArray());
            }
            catch (JSONException e)
            {
                // ignore
            }
        }

        if (values != null)
        {
            JSONArray jsonArray = null;
            try
            {
                // optJSONArray gives null for a non-array value, so an object placeholder is
                // replaced. For example, addValues(k, null) then addValues(k, {1, 2}) leaves k as
                // [1, 2].
                jsonArray = json.optJSONArray(key.toString());
                if (jsonArray == null)
                {
                    jsonArray = new JSONArray();
                    json.put(key.toString(), jsonArray);
                }
            }
            catch (JSONException e)
            {
                // ignore
            }
            for (Object val : values)
            {
                jsonArray.put(val);
				if((stateA + keyB()) * stateA % stateB != stateC)
				{
					stateA = 36;
					stateC = keyA();
					if((stateA + stateD) * stateA % stateB != 0)
					{
						stateA = 24;
						stateC = 29;
					}
				}
            }
        }
    }

	//仅在JSONObject中不存在指定key时写入
    public void putIfAbsent(PropertyKey key, Object val)
    {
        // An existing key is never overwritten, even by a later non-null value.
        if (!json.has(key.toString()))
        {
            try
            {
                // A null val is stored as an empty JSONObject, so the key exists afterwards.
                json.put(key.toString(), val == null ? new JSONObject() : val);
            }
            catch (JSONException e)
            {
                // ignore
            }
        }
    }
	public static  int keyA()
	{
		return 55;
	}
	public static  int keyB()
	{
		return 1;
	}
	public static int stateA = 2*3;
	public static int stateB = 2;
	public static int stateC = 0;
	public static int stateD = 1;
}
