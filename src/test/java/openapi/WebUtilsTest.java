/*
 * Checks that buildQuery joins key=value pairs with '&', relying on HashMap iterating "a" before
 * "b".
 */
package openapi;

import static org.junit.Assert.assertEquals;

import java.util.HashMap;

import org.junit.Test;

public class WebUtilsTest {

    @Test
    public void buildQueryJoinsPairsWithAmpersands() {
        HashMap<String, String> params = new HashMap<>();
        params.put("a", "1");
        params.put("b", "2");
        assertEquals("a=1&b=2", WebUtils.buildQuery(params, "UTF-8"));
    }
}
