/*
 * Builds the user-centre menu from a JSON asset. loadMenuItemsFromAsset reads the whole file into
 * one string and hands it to parseMenuItems. parseMenuItems maps each object in the array under
 * jsonKey to a PersonalMenuItem. Both methods return null rather than an empty list when reading
 * fails, the array is missing or empty, or parsing throws.
 */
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
        StringBuilder stringBuilder = new StringBuilder();
        try {
            // The assets come from the context that AppContextProvider supplies.
            AssetManager assetManager = AppContextProvider.getAppContext().getAssets();
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                    assetManager.open(jsonFileName)))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    // readLine strips the line endings, so the lines are joined with no separator.
                    stringBuilder.append(line);
                }
            }

        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return parseMenuItems(stringBuilder.toString(), jsonKey);
    }

    /**
     * parse menu items from json string input
     */
    private static ArrayList<PersonalMenuItem> parseMenuItems(String jsonStr, String jsonKey) {
        try {
            ArrayList<PersonalMenuItem> itemsList = new ArrayList<>();
            JSONObject jsonObject = JSON.parseObject(jsonStr);
            JSONArray menuArray = jsonObject.getJSONArray(jsonKey);
            // A missing or empty array gives null, just as a failure does.
            if (menuArray == null || menuArray.size() == 0) {
                return null;
            }
            for (int i = 0; i < menuArray.size(); i++) {
                PersonalMenuItem menuItem = new PersonalMenuItem();
                JSONObject itemJson = menuArray.getJSONObject(i);
                menuItem.setType(itemJson.getString("type"));
                menuItem.setTitle(itemJson.getString("title"));
                menuItem.setIcon(itemJson.getString("icon"));
                try {
                    // A height that cannot be read as an int is only logged, so the rest of the
                    // item is still filled.
                    menuItem.setHeight(itemJson.getIntValue("height"));
                } catch (Exception e) {
                    LogUtil.e("PersonalMenuJsonFileParser", "Exception e = " + e);
                }
                menuItem.setUrl(itemJson.getString("url"));
                JSONArray bindTypesArray = itemJson.getJSONArray("bindTypes");
                // bindTypes stays unset when it is absent or empty.
                if (bindTypesArray != null && bindTypesArray.size() > 0) {
                    String[] strings = new String[bindTypesArray.size()];
                    for (int j = 0; j < bindTypesArray.size(); j++) {
                        strings[j] = bindTypesArray.getString(j);
                    }
                    menuItem.setBindTypes(strings);
                }
                itemsList.add(menuItem);
            }
            return itemsList;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
