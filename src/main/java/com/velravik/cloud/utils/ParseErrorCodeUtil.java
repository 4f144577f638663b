/*
 * Builds one shared map from numeric error codes to display messages, read from Markdown table
 * files in the app assets in the language of the default locale. getErrorCodeMap stores the
 * context and creates the singleton on the first call; the constructor parses the files at that
 * point. Later calls return the same filled map without parsing again, even if the locale or
 * context has changed. With a null context on that first call, each file read fails and is
 * skipped, leaving at most the network-error entry.
 */
package com.velravik.cloud.utils;

import android.content.Context;
import android.util.SparseArray;

import com.velravik.cloud.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Locale;

public class ParseErrorCodeUtil {
  /**
   * This key holds the network-error message in the same map as the codes read from the files.
   */
  public final static int NETWORK_ERROR = 404;
  public final static String UNKNOWN_ERROR = "unknown error";

  private static Context context;
  private static final SparseArray<String> map = new SparseArray<>();
  private static ParseErrorCodeUtil instance;

  public static SparseArray<String> getErrorCodeMap(Context context) {
    ParseErrorCodeUtil.context = context;
    getInstance();
    return map;
  }

  private static synchronized ParseErrorCodeUtil getInstance() {
    if (instance == null) {
      instance = new ParseErrorCodeUtil();
    }
    return instance;
  }

  private ParseErrorCodeUtil() {
    differRuntimeLanguage();
  }

  /**
   * 根据系统语言加载对应语言md文件
   * 目前定义是除中文外，都加载英文的md
   */
  private void differRuntimeLanguage() {
    Locale locale = Locale.getDefault();
    if (locale.getLanguage().equals(Locale.CHINESE.getLanguage())) {
      parseFile("error_code/error_code_apiv3_cn.md", true);
      // The shared file is parsed second, so its rows replace rows with the same code from the
      // first file.
      parseFile("error_code/error_code_danacloud.md", true);
      if (context != null) {
        // The Chinese network text comes from string resources and is added only when a context
        // exists; the English text is fixed.
        map.put(NETWORK_ERROR, context.getString(R.string.network_error));
      }
    } else {
      parseFile("error_code/error_code_apiv3_en.md", false);
      parseFile("error_code/error_code_danacloud.md", false);
      map.put(NETWORK_ERROR, "Network error");
    }
  }

  private void parseFile(String path, boolean isChinese) {
    BufferedReader br = null;
    try {
      br = new BufferedReader(new InputStreamReader(context.getResources().getAssets().open(path)));
      String line;
      while ((line = br.readLine()) != null) {
        // Keeps only rows whose trimmed text starts with one to four digits followed by more text,
        // e.g. "1001|...". Header and separator rows are skipped.
        if (line.trim().matches("^[0-9]{1,4}.+")) {
          parseLine(line, isChinese);
        }
      }
    } catch (Exception e) {
      // A read failure or a number-parse failure stops the current file but keeps the rows already
      // added.
      e.printStackTrace();
    } finally {
      if (br != null) {
        try {
          br.close();
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
    }
  }

  private void parseLine(String line, boolean isChinese) {
    // A three-cell row always maps to its third cell. A four-cell row maps to its second cell for
    // Chinese and its fourth otherwise, e.g. "1001|参数错误|x|Bad param" gives "Bad param" in English.
    String[] codes = line.split("\\|");
    if (codes.length == 3) {
      map.put(Integer.parseInt(codes[0].trim()), codes[2].trim());
    } else if (codes.length == 4) {
      if (isChinese) {
        map.put(Integer.parseInt(codes[0].trim()), codes[1].trim());
      } else {
        map.put(Integer.parseInt(codes[0].trim()), codes[3].trim());
      }
    }
  }


}
