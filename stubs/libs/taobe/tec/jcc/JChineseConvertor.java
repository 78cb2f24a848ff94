// Stand-in for taobe.tec.jcc.JChineseConvertor (JCC simplified/traditional converter): hands on to opencc4j (com.github.houbb:opencc4j).
package taobe.tec.jcc;

import com.github.houbb.opencc4j.util.ZhConverterUtil;

import java.io.IOException;

/**
 * s2t converts simplified Chinese to traditional, t2s the other way, with opencc4j's dictionaries
 * (loaded from its jar on first use). Text that is not Chinese passes through unchanged.
 */
public class JChineseConvertor {
    private static JChineseConvertor instance;

    private JChineseConvertor() {
    }

    /** Callers catch IOException, so it is declared; the dictionaries load on first conversion. */
    public static synchronized JChineseConvertor getInstance() throws IOException {
        if (instance == null) {
            instance = new JChineseConvertor();
        }
        return instance;
    }

    public String s2t(String simplified) {
        return simplified == null ? null : ZhConverterUtil.toTraditional(simplified);
    }

    public String t2s(String traditional) {
        return traditional == null ? null : ZhConverterUtil.toSimple(traditional);
    }
}
