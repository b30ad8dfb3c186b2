/*
 * Static helpers shared by the page tests. with() sets bean properties by reflection from name and
 * value pairs. The factory methods return data beans with their identifying fields filled, and the
 * assertion helpers report the whole HTML when a check fails.
 */
package org.apache.jsp;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.util.Arrays;
import java.util.Vector;

import com.ibm.commerce.catalog.beans.CatalogEntryDataBean;
import com.ibm.commerce.common.beans.StoreEntityDataBean;
import com.ibm.commerce.common.objects.StoreEntityDescriptionAccessBean;
import com.ibm.commerce.user.beans.OrgEntityDataBean;
import com.ibm.commerce.user.beans.UserRegistrationDataBean;

/** What several page tests share: records built the same way and checks of the HTML. */
final class PageTests {

    private PageTests() {
    }

    /** The bean with the named properties set. */
    static <T> T with(T bean, Object... namesAndValues) throws Exception {
        // Pairs are read as name then value, so an odd count fails on the missing value.
        // with(store, "identifier", "Seller") calls setIdentifier("Seller").
        for (int i = 0; i < namesAndValues.length; i += 2) {
            // Every property descriptor, inherited ones included, is compared by name, and a name
            // that matches no property is skipped without error.
            for (PropertyDescriptor p : Introspector.getBeanInfo(bean.getClass()).getPropertyDescriptors()) {
                if (p.getName().equals(namesAndValues[i])) {
                    // The value must fit the setter's parameter type; reflection unboxes a wrapper
                    // for a primitive setter and throws IllegalArgumentException on a mismatch.
                    p.getWriteMethod().invoke(bean, namesAndValues[i + 1]);
                }
            }
        }
        return bean;
    }

    static Vector<Object> vector(Object... elements) {
        // The elements are copied into a new Vector, so the caller can change the result without
        // touching the arguments.
        return new Vector<Object>(Arrays.asList(elements));
    }

    static void contains(String html, String... parts) {
        for (String part : parts) {
            // Checks each part on its own, and the message carries the missing part followed by
            // the full HTML.
            assertTrue(html.contains(part), part + " in\n" + html);
        }
    }

    static void assertInOrder(String html, String... texts) {
        // At -1, the first text may start at position 0.
        int at = -1;
        for (String text : texts) {
            // Searching from the previous start plus one means a text that repeats must occur
            // twice, and later texts may overlap earlier ones. For "ab", checking "a" then "b"
            // finds 0 then 1.
            int next = html.indexOf(text, at + 1);
            // indexOf gives -1 for a missing text, which fails this check, and any hit past at + 1
            // passes.
            assertTrue(next > at, text + " after position " + at + " in " + html);
            at = next;
        }
    }

    /** Store 1, owned by the seller organization 7000. */
    static StoreEntityDataBean sellerStore() {
        StoreEntityDataBean store = new StoreEntityDataBean();
        store.setStoreEntityId("1");
        // The member id is a long, while the store id and identifier are strings.
        store.setMemberId(7000L);
        store.setIdentifier("Seller");
        return store;
    }

    /** A store's name in language -1. */
    static StoreEntityDescriptionAccessBean storeName(String store, String name) {
        StoreEntityDescriptionAccessBean description = new StoreEntityDescriptionAccessBean();
        description.setStoreEntityId(store);
        // Every description built here is in language "-1".
        description.setLanguageId("-1");
        description.setDisplayName(name);
        return description;
    }

    static CatalogEntryDataBean entry(String id, String sku, String type) {
        CatalogEntryDataBean entry = new CatalogEntryDataBean();
        entry.setCatalogEntryReferenceNumber(id);
        entry.setPartNumber(sku);
        entry.setType(type);
        return entry;
    }

    /** An organization (type O) or, with a parent, an organizational unit (type OU). */
    static OrgEntityDataBean org(String id, String name, String parent) {
        OrgEntityDataBean org = new OrgEntityDataBean();
        org.setOrgEntityId(id);
        org.setOrgEntityName(name);
        org.setParentMemberId(parent);
        // A null parent gives type "O"; any other parent gives "OU".
        org.setOrgEntityType(parent == null ? "O" : "OU");
        return org;
    }

    static UserRegistrationDataBean user(String id, String logonId, String firstName, String lastName) {
        UserRegistrationDataBean user = new UserRegistrationDataBean();
        user.setUserId(id);
        user.setLogonId(logonId);
        user.setFirstName(firstName);
        user.setLastName(lastName);
        return user;
    }
}
