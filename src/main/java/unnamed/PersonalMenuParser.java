package unnamed;

import android.content.res.AssetManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

/**
 * user center menu parser
 */
public class PersonalMenuParser {
    /**
     * load menu items from json file
     */
    public static ArrayList<PersonalMenuItem> loadMenuItemsFromAsset(String jsonFileName, String jsonKey) {
        // Lines are joined without newlines, which is harmless for JSON because line breaks there
        // are only whitespace.
        StringBuilder stringBuilder = new StringBuilder();
        try {
            AssetManager assetManager = AppContextProvider.getAppContext().getAssets();
            try (BufferedReader bf = new BufferedReader(new InputStreamReader(
                    assetManager.open(jsonFileName)))) {
                String line;
                while ((line = bf.readLine()) != null) {
                    stringBuilder.append(line);
                }
            }

        } catch (IOException e) {
            e.printStackTrace();
            // Any read failure returns null, so callers must handle null as well as a list.
            return null;
        }
        String myJson = stringBuilder.toString();
        return parseMenuItems(myJson, jsonKey);
    }

    /**
     * parse menu items from json string input
     */
    private static ArrayList<PersonalMenuItem> parseMenuItems(String jsonStr, String jsonKey) {
        try {
            ArrayList<PersonalMenuItem> itemsList = new ArrayList<>();
            JSONObject jsonObject = JSON.parseObject(jsonStr);
            JSONArray deviceArray = jsonObject.getJSONArray(jsonKey);
            // A missing or empty array also yields null, never an empty list.
            if (deviceArray == null || deviceArray.size() == 0) {
                return null;
            }
            for (int i = 0; i < deviceArray.size(); i++) {
                PersonalMenuItem mi = new PersonalMenuItem();
                JSONObject mj = deviceArray.getJSONObject(i);
                mi.setType(mj.getString("type"));
                mi.setTitle(mj.getString("title"));
                mi.setIcon(mj.getString("icon"));
                try {
                    // getIntValue gives 0 when "height" is absent; a non-numeric value only logs
                    // and leaves the item's default height.
                    mi.setHeight(mj.getIntValue("height"));
                } catch (Exception e) {
                    LogUtil.e("PersonalMenuJsonFileParser", "Exception e = " + e);
                }
                mi.setUrl(mj.getString("url"));
                JSONArray bindTypesArray = mj.getJSONArray("bindTypes");
                // bindTypes is left unset when the array is missing or empty.
                if (bindTypesArray != null && bindTypesArray.size() > 0) {
                    String[] strings = new String[bindTypesArray.size()];
                    for (int j = 0; j < bindTypesArray.size(); j++) {
                        String bindTypes = bindTypesArray.getString(j);
                        strings[j] = bindTypes;
                    }
                    mi.setBindTypes(strings);
                }
                itemsList.add(mi);
            }
            return itemsList;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
