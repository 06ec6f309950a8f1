package app.function.adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.util.AbstractMap;
import model.Item;
import org.junit.Test;

public class ForwardFunctionsTest {
    @Test
    public void eachForwardFunctionHandsTheItemToItsMapper() {
        Item item = new Item("id-1", "payload");
        assertEquals("id-1", ForwardResolveFunction.instance.invoke(item));
        assertEquals("payload", ForwardExtractFunction.instance.invoke(item));
        assertEquals(new AbstractMap.SimpleImmutableEntry<>("id-1", "payload"), ForwardConvertFunction.instance.invoke(item));
        // invoke accepts any object and casts it to Item, so a String fails with
        // ClassCastException.
        assertThrows(ClassCastException.class, () -> ForwardResolveFunction.instance.invoke("not an item"));
    }
}
