/*
 * Key names used in the mapping JSON, plus the delimiter that joins an analyzer name to a field
 * name.
 */
package com.adobe.nlp.config.json.mapping;

public class MappingConfigureConstants {
    // mapping configure json structure
    public static final String MAPPINGS = "mappings";
    public static final String ANALYZER = "analyzer";
    public static final String INPUT_FIELDS_MAPPING = "input_field_mapping";
    public static final String OUTPUT_FIELDS_MAPPING = "output_field_mapping";
    public static final String FIELDS = "fields";
    public static final String MAPPING_NAME_INTERNAL = "analyzer_field_name";
    public static final String MAPPING_NAME_EXTERNAL = "input_field_name";
    public static final String MAPPING_NAMES_EXTERNAL = "external_names";
    /**
     * Joins names in isMapped results; for example, "std" and "text" give "std.text".
     */
    public static final String MAPPING_PATH_DELIMITER = ".";

}
