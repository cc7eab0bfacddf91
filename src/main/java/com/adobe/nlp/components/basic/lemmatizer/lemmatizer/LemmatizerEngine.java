package com.adobe.nlp.components.basic.lemmatizer.lemmatizer;

import com.adobe.nlp.components.basic.lemmatizer.model.LemmatizerInput;
import com.adobe.nlp.components.basic.lemmatizer.model.LemmatizerOutput;
import com.adobe.nlp.core.annotation.component.AdobeNLPComponent;
import com.adobe.nlp.core.annotation.component.AdobeNLPComponentProcessor;
import com.adobe.nlp.core.model.IAdobeNLPData;
import com.adobe.nlp.core.processor.IAdobeNLPComponent;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@AdobeNLPComponent
public class LemmatizerEngine implements IAdobeNLPComponent {

  private static final Logger logger = LoggerFactory.getLogger(LemmatizerEngine.class.getName());

  private final MappingsEngine mappingsEngine;
  private final PatternReplaceEngine patternReplaceEngine;

  /**
   * The constructor for Lemmatizer component provides a way to get mappings engine and
   * regex pattern engine objects.
   * @param mappingsEngine The MappingsEngine object.
   * @param patternReplaceEngine The PatternReplaceEngine object.
   */
  public LemmatizerEngine(MappingsEngine mappingsEngine, PatternReplaceEngine patternReplaceEngine) {
    this.mappingsEngine = mappingsEngine;
    this.patternReplaceEngine = patternReplaceEngine;
  }

  /**
   * Returns a collection of strings represent the lemmas obtained via lexicon-based mappings
   * and spell-checked pattern/replace rules.
   *
   *
   * @param   data  Text data to lemmatize.
   * @return  collection of String presents lemmas.
   */
  public final Collection<String> doLemmatize(LemmatizerInput data) {
    Collection<String> result = null;
    if (data.getText() != null) {
      result = new ArrayList<String>();
      HashSet<String> lemmatizedStrings = null;

      // mode1 uses mappings only and mode2 pattern rules only. mode3 tries mappings and falls back
      // to rules only when the text is not a mapping key. Any other mode unions both sources.
      if (data.getWorkflowMode() == LemmatizerInput.LemmatizerWorkflowMode.mode1) {
        /* mappings mode */
        if (mappingsEngine.contains(data.getText())) {
          lemmatizedStrings = mappingsEngine.run(data.getText());
        }
      } else {
        if (data.getWorkflowMode() == LemmatizerInput.LemmatizerWorkflowMode.mode2) {
          lemmatizedStrings = patternReplaceEngine.run(data.getText(), data.getUsingAllRules());
        } else if (data.getWorkflowMode() == LemmatizerInput.LemmatizerWorkflowMode.mode3) {
          /* mappings mode */
          if (mappingsEngine.contains(data.getText())) {
            lemmatizedStrings = mappingsEngine.run(data.getText());
          }
          else {
            lemmatizedStrings = patternReplaceEngine.run(data.getText(), data.getUsingAllRules());
          }
        } else {
          /* mappings mode */
          if (mappingsEngine.contains(data.getText())) {
            lemmatizedStrings = mappingsEngine.run(data.getText());
          }

          // Rules run even when mappings matched. MappingsEngine.run returns a fresh set, so
          // adding rule output here leaves the stored mappings unchanged.
          if (lemmatizedStrings == null || lemmatizedStrings.size() == 0) {
            /* pattern replacement mode */
            lemmatizedStrings = patternReplaceEngine.run(data.getText(), data.getUsingAllRules());
          }
          else {
            HashSet<String> lemmatizedStringsFromRules = patternReplaceEngine.run(data.getText(), data.getUsingAllRules());
            lemmatizedStrings.addAll(lemmatizedStringsFromRules);
          }
        }
      }
      if (lemmatizedStrings != null) {
        for (String lemmatizedStr: lemmatizedStrings) {
          result.add(lemmatizedStr);
        }
      }

    }
    return result;
  }

  /**
   * The process method implement the interface method for the lemmatizer main business logic.
   * @param data The NLPData object.
   * @return     The NLPData object of LemmatizerOutput.
   */
  @AdobeNLPComponentProcessor(inputDataConverter = LemmatizerInput.class, outputDataConverter = LemmatizerOutput.class)
  public IAdobeNLPData process(IAdobeNLPData data) {
    if (data == null) {
      String errorMsg = "nlp data context should NOT be NULL or contain NULL datas when do process.";
      logger.error(errorMsg);
      return null;
    }
    if (data instanceof LemmatizerInput) {
      LemmatizerInput input = (LemmatizerInput) data;
      if (input.getText() == null || input.getText().isEmpty()) {
        String errorMsg = "input data should not be null or empty when lematize words.";
        logger.error(errorMsg);
        return null;
      }
      LemmatizerOutput result = new LemmatizerOutput();
      Collection<String> lemmatizeResult = doLemmatize(input);
      result.setOriginalForm(input.getText());
      result.setLemmatizedWords(lemmatizeResult);
      result.setIncludingInput(input.getIncludingInput());
      return result;
    } else {
      String msg = "input data is not an instance of TextModel.";
      logger.error(msg);
      return null;
    }
  }

  /**
   * The process method implement the interface method for the lemmatizer main business logic.
   * Overloading this process through @AdobeNLPComponentProcessor
   * for passing string as input and return string as output
   *
   * @param inputData the input text string
   * @return the output string
   */
  @AdobeNLPComponentProcessor(name = "processWithString", inputDataConverter = LemmatizerInput.class, outputDataConverter = LemmatizerOutput.class)
  public String process(String inputData) {
    if (inputData == null) {
      String errorMsg = "nlp data context should NOT be NULL or contain NULL datas when do process.";
      logger.error(errorMsg);
      return null;
    }
    LemmatizerInput li = new LemmatizerInput();
    IAdobeNLPData inputObject = li.toObject(inputData);
    LemmatizerOutput output = (LemmatizerOutput) process(inputObject);
    if (output == null) {
      String errorMsg = "No Language Can be detected for the provided ouput!";
      logger.error(errorMsg);
      return null;
    }
    return output.toJson(output);
  }
}
