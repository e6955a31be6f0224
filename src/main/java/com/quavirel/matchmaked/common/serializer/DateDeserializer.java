/*
 * Jackson deserializer that reads a JSON value as text and turns it into a `java.util.Date` using
 * the app's `DateUtil`.
 */
package com.quavirel.matchmaked.common.serializer;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.quavirel.matchmaked.util.DateUtil;

import java.io.IOException;
import java.util.Date;

/**
 * @Description: 自定义Date的反序列化
 */

public class DateDeserializer extends JsonDeserializer<Date> {
    @Override
    public Date deserialize(JsonParser jsonParser, DeserializationContext deserializationContext) throws IOException {
        // `getValueAsString` also gives text for numeric tokens, so the accepted formats, and the
        // result for unparseable input, depend only on `DateUtil.stringToDate`.
        return DateUtil.stringToDate(jsonParser.getValueAsString());
    }
}
