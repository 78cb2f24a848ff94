/*
 * Performs one network call for a data request through the OkHttp wrapper. The constructor only
 * stores the request parts. execute first rewrites the scheme of both URL strings if isHttps asks
 * for it, then hands every part to the callback's init, and finally builds and runs the request
 * kind chosen by type, with the callback receiving the result. Two URL strings are kept: url
 * serves DELETE and PUT, while urls serves the other kinds.
 */
package cc.elnotia.data.repository.datasource;

import android.content.Context;

import cc.elnotia.data.callback.DataCallback;
import cc.elnotia.data.okhttp.OkHttpUtils;
import cc.elnotia.data.process.IProcess;
import cc.elnotia.data.repository.AppCompatRepository;

import com.dm.utils.DataValidation;
import com.google.gson.Gson;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;

public class CloudDataSource implements DataSource{
    private String url;

    private final IProcess mProcessResponse;

    /**
     * One of the AppCompatRepository HTTP_TYPE codes; a value outside them makes execute
     * initialise the callback and then send nothing.
     */
    private final int type;
    private final String key;
    private HashMap<String, String> headers;
    /**
     * Maps a form field name to the files uploaded under it; it is read only for the file-upload
     * kind.
     */
    private HashMap<String, List<File>> files;
    private String screat;
    private HashMap<String, String> params;
    private String urls;
    private String isHttps;
    private Context context;
    private HashMap<String, String> stringParams;

    public CloudDataSource(String url,
                           IProcess processResponse,
                           int type,
                           String key,
                           HashMap<String, String> headers,
                           HashMap<String, List<File>> files,
                           String screat,
                           HashMap<String, String> params,
                           String urls,
                           String isHttps,
                           HashMap<String, String> stringParams,
                           Context context) {
        mProcessResponse = processResponse;
        this.url = url;
        this.type = type;
        this.key = key;
        this.headers = headers;
        this.files = files;
        this.screat = screat;
        this.params = params;
        this.urls = urls;
        this.isHttps = isHttps;
        this.context = context;
        this.stringParams = stringParams;
    }

    @Override
    public void execute(DataCallback callback) {

            // "1" forces http, "2" forces https
            if(!DataValidation.isEmpty(isHttps)){
                if(isHttps.equals("1")){
                    if(url.contains("https")){
                        url = url.replace("https","http");
                    }
                    if(urls.contains("https")){
                        urls = urls.replace("https","http");
                    }
                }else if(isHttps.equals("2")){
                    if(!url.contains("https")){
                        url = url.replace("http","https");
                    }
                    if(!urls.contains("https")){
                        urls = urls.replace("http","https");
                    }
                }
        }
        // The callback receives the rewritten URLs and all other parts before any request starts,
        // so it can use them when handling the response.
        callback.init(url,mProcessResponse,type,key,headers,files,screat,params,urls,isHttps,stringParams,context);

                switch (type){
            // POST and GET go to urls and carry headers and params.
            case AppCompatRepository.HTTP_TYPE_POST:
                OkHttpUtils
                        .post()
                        .url(urls)
                        .headers(headers)
                        .params(params)
                        .build()
                        .execute(callback);

                break;
            case AppCompatRepository.HTTP_TYPE_GET:
                OkHttpUtils
                        .get()
                        .url(urls)
                        .headers(headers)
                        .params(params)
                        .build()
                        .execute(callback);
                break;
            // DELETE and PUT go to url rather than urls and send no params.
            case AppCompatRepository.HTTP_TYPE_DELETE:
                OkHttpUtils
                        .delete()
                        .url(url)
                        .headers(headers)
                        .build()
                        .execute(callback);
                break;
            case AppCompatRepository.HTTP_TYPE_PUT:
                OkHttpUtils
                        .put()
                        .url(url)
                        .headers(headers)
                        .requestBody("str")
                        .build()
                        .execute(callback);
                break;
            // Sends stringParams as a JSON body; a map that DataValidation reports as empty yields
            // an empty body string from hashMapToJson.
            case AppCompatRepository.HTTP_TYPE_POST_STRING:
                OkHttpUtils
                        .postString()
                        .url(urls)
                        .headers(headers)
                        .mediaType(MediaType.parse("application/json; charset=utf-8"))
                        .content(hashMapToJson(stringParams))
                        .build()
                        .execute(callback);
                break;
            case AppCompatRepository.HTTP_TYPE_POST_FILE:
                // Sends one separate upload per field name, each with that field's files plus all
                // params and the same callback, so several fields mean several requests reporting
                // to one callback. An empty map sends nothing.
                Iterator it = files.keySet().iterator();
                while (it.hasNext()) {
                    String key = (String) it.next();
                    OkHttpUtils
                            .post()
                            .url(urls)
                            .headers(headers)
                            .files(key,files.get(key))
                            .params(params)
                            .build()
                            .execute(callback);
                }

                break;
        }
    }
    /**
     * Returns an empty string for a map DataValidation reports as empty, otherwise Gson's JSON
     * object form; for example a map holding a=1 becomes {"a":"1"}.
     */
    public static String hashMapToJson(Map<String, String> map) {
        String string = "";
        if(DataValidation.isEmpty(map)){
            return string;
        }
        Gson gson = new Gson();
        return gson.toJson(map);
    }


}
