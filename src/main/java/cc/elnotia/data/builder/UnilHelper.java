/*
 * Produces request signatures and encrypted string payloads. sgStringWithMAp hashes a sorted,
 * truncated dump of a parameter map, and sgStringWithString wraps 3DES ciphertext from
 * AndroidDes3Util in fixed markers.
 */
package cc.elnotia.data.builder;

import com.dm.utils.DataValidation;
import com.dm.utils.StringUtils;
import com.dm.utils.crypt.Md5;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

public class UnilHelper {

    /**
     * Adds _ts (seconds) and _ak to the caller's map itself. Keys sort in String order, so '_ak'
     * and '_ts' come before lowercase keys: {a=1} yields '_ak:android,_ts:T,a:1' plus the salt,
     * and the MD5 is lowercased and cut to 16 characters. Values longer than 20 characters keep
     * only their first 20, and the loop stops at the first key DataValidation.isEmpty reports
     * empty.
     */
    public static String sgStringWithMAp(HashMap<String, String> maps) {
        maps.put("_ts", (System.currentTimeMillis()/1000) + "");
        maps.put("_ak","android");
        Set<String> keys = maps.keySet();
        List<String> keyss = new ArrayList<String>(keys);
        Collections.sort(keyss);
        List<String> s = new ArrayList<>();
        for(int i =0 ;i<keyss.size();i++){
            if(!DataValidation.isEmpty(keyss.get(i))){
                if(String.valueOf(maps.get(keyss.get(i))).length()>20){
                    String ss = keyss.get(i)+":"+maps.get(keyss.get(i)).substring(0,20);
                    s.add(ss);
                }else{
                    s.add(keyss.get(i)+":"+ maps.get(keyss.get(i)));
                }

            }else break;
        }
        String[] result = s.toArray(new String[s.size()]);
        String result2 = StringUtils.stringArrayJoin(result, ",");
        String result3=result2+",SIGN_SALT_PLACEHOLDER";
        return Md5.getMd5ByString(result3).toLowerCase().substring(0,16);
    }



    //加密
    public static String sgStringWithString(String mStr) {
        try {
            return "^3#" + AndroidDes3Util.encode(mStr) + "#$";
        } catch (Exception e) {
            e.printStackTrace();
            // On any failure the two markers are returned with nothing between them.
            return  "^3##$";

        }


    }




}
