/*
 * A Retrofit converter factory built on one Gson instance. Response bodies are read as text,
 * quoted empty objects are turned into JSON null, and the text is parsed with the Gson adapter for
 * the declared type. Request bodies are written with that adapter as UTF-8 JSON. Parameters that
 * Retrofit needs as strings come from toString.
 */
package com.quabetra.lib.http;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonWriter;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.nio.charset.Charset;

import okio.Buffer;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * description 转换处理
 **/
public class AppConvertFactory extends Converter.Factory {
    private static boolean isNeedEncrypt = false;
    /**
     * The request converters created below get this instance, so their JSON writer settings come
     * from one place.
     */
    private Gson gson;

    public AppConvertFactory() {
        gson = new Gson();
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Gson looks up or builds the adapter for the full generic type, so a declared List<X> is
        // parsed with its element type intact.
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new ResponseBodyConverter<>(adapter);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type,
                                                                   Annotation[] parameterAnnotations,
                                                                   Annotation[] methodAnnotations,
                                                                   Retrofit retrofit) {
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new RequestBodyConverter<>(gson, adapter);
    }

    @Override
    public Converter<?, String> stringConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        return new ToStringConverter();
    }

    public static class ResponseBodyConverter<T> implements Converter<ResponseBody, T> {
        public final TypeAdapter<T> adapter;
        public ResponseBodyConverter(TypeAdapter<T> adapter) {
            this.adapter = adapter;
        }

        @Override
        public T convert(ResponseBody body) throws IOException {
            // string() reads the whole body into memory and consumes it, so the body cannot be
            // read again after this.
            String bodyString = body.string();
            //返回内容中的"{}"字符串按null处理
            bodyString = bodyString.replace("\"{}\"", "null");
            // For example, the text {"data":"{}"} becomes {"data":null} before parsing, so a field
            // typed as an object gets null instead of a string where an object is expected.
            return adapter.fromJson(bodyString);
        }
    }

    public static class RequestBodyConverter<T> implements Converter<T, RequestBody> {
        public static final MediaType mediaType = MediaType.parse("application/json; charset=UTF-8");
        public static final Charset utf8Charset = Charset.forName("UTF-8");
        public final Gson gson;
        public final TypeAdapter<T> adapter;

        public RequestBodyConverter(Gson gson, TypeAdapter<T> adapter) {
            this.gson = gson;
            this.adapter = adapter;
        }

        @Override
        public RequestBody convert(T value) throws IOException {
            Buffer buffer = new Buffer();
            Writer writer = new OutputStreamWriter(buffer.outputStream(), utf8Charset);
            JsonWriter jsonWriter = gson.newJsonWriter(writer);
            adapter.write(jsonWriter, value);
            // Closing the JSON writer flushes the OutputStreamWriter; otherwise its characters
            // could stay buffered and never reach the okio buffer that is read next.
            jsonWriter.close();

            if (isNeedEncrypt) {
                String source = buffer.readString(utf8Charset);
                return RequestBody.create(mediaType, source);
            } else {
                //不加密
                return RequestBody.create(mediaType, buffer.readByteString());
            }
        }
    }

    public static class ToStringConverter implements Converter<Object, String> {
        public ToStringConverter() {
        }

        @Override
        public String convert(Object o) throws IOException {
            // Any parameter type is turned into its toString() text, for annotations such as
            // @Query or @Path that need strings.
            return o.toString();
        }
    }
}
