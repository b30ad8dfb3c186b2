// Stand-in for the application server's config service: configuration objects, attributes and templates in memory.
package com.ibm.websphere.management.configservice;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.management.Attribute;
import javax.management.AttributeList;
import javax.management.ObjectName;
import javax.management.QueryExp;

import com.ibm.websphere.management.Session;
import com.ibm.websphere.management.exception.ConfigServiceException;
import com.ibm.websphere.management.exception.ConnectorException;
import com.ibm.ws.runtime.service.ConfigRoot;
import com.ibm.ws.runtime.service.RepositoryImpl;

/**
 * The cells and nodes come from the folders of the repository named by was.repository.root; the
 * templates are those below. An attribute value is a plain value, a nested object (given and
 * returned as an AttributeList) or a list of either; objects made under a parent are kept in the
 * parent's list attribute named after their type. Each session works on its own copy of the
 * configuration, which save makes the configuration and discard drops.
 */
public class ConfigService {

    /** Attribute name to the type of the nested objects it holds, where the two differ. */
    private static final Map<String, String> TYPES = new HashMap<String, String>();

    static {
        String[] pairs = { "processDefinition", "JavaProcessDef", "execution", "ProcessExecution",
            "jvmEntries", "JavaVirtualMachine", "systemProperties", "Property", "transports", "HTTPTransport",
            "aliases", "HostAlias", "propertySet", "J2EEResourcePropertySet", "resourceProperties", "J2EEResourceProperty" };
        for (int i = 0; i < pairs.length; i += 2) {
            TYPES.put(pairs[i], pairs[i + 1]);
        }
    }

    static class Obj implements Serializable {
        long id;
        String type;
        Obj parent;
        final Map<String, Object> attrs = new LinkedHashMap<String, Object>();
    }

    static class Config implements Serializable {
        final Map<Long, Obj> byId = new HashMap<Long, Obj>();
        final List<Obj> roots = new ArrayList<Obj>();
        final List<Obj> templates = new ArrayList<Obj>();
        long next;
    }

    private Config saved = new Config();
    private final Map<Session, Config> workspaces = new HashMap<Session, Config>();

    public ConfigService() {
        String repository = System.getProperty("was.repository.root");
        // Cells and nodes are read only once, here. The repository's other documents, such as
        // servers, are not loaded, so those exist here only once they are created through this
        // service, unlike the server, which reads them from its repository.
        if (repository != null) {
            ConfigRoot root = new RepositoryImpl("ws-server", repository, null, null, null).getConfigRoot();
            for (String cell : root.list(ConfigRoot.CELLS, null)) {
                Obj c = build(saved, null, "Cell", list("name", cell));
                saved.roots.add(c);
                root.setValue(ConfigRoot.CELLS, cell);
                for (String node : root.list(ConfigRoot.NODES, null)) {
                    children(c, "Node").add(build(saved, c, "Node", list("name", node)));
                }
            }
        }
        // The templates are fixed in code here, not read from template files as on the server, so
        // queryTemplates finds only these five.
        template("Server", list("name", "server1", "processDefinition", list(
            "execution", list("runAsUser", ""),
            "jvmEntries", new ArrayList(Arrays.asList(list("initialHeapSize", 0, "genericJvmArguments", "",
                "systemProperties", new ArrayList())))),
            "transports", new ArrayList(Arrays.asList(list("port", 9080, "sslEnabled", false),
                list("port", 9443, "sslEnabled", true)))));
        template("VirtualHost", list("name", "default_host", "aliases", new ArrayList()));
        template("JDBCProvider", list("name", "DB2 JDBC Provider",
            "implementationClassName", "COM.ibm.db2.jdbc.DB2ConnectionPoolDataSource",
            "classpath", new ArrayList(Arrays.asList("db2java.zip")),
            "WAS40DataSource", new ArrayList(Arrays.asList(list("name", "DB2 DataSource")))));
        template("JDBCProvider", list("name", "Oracle JDBC Provider",
            "implementationClassName", "oracle.jdbc.pool.OracleConnectionPoolDataSource",
            "classpath", new ArrayList(Arrays.asList("ojdbc14.jar")),
            "WAS40DataSource", new ArrayList(Arrays.asList(list("name", "Oracle DataSource")))));
        template("WAS40DataSource", list("name", "WAS40 Datasource template", "databaseName", "", "jndiName", "",
            "defaultUser", "", "defaultPassword", "", "propertySet", list("resourceProperties", new ArrayList())));
    }

    /** The objects under scope (or all, when scope is null) whose names match the pattern. */
    public ObjectName[] queryConfigObjects(Session session, ObjectName scope, ObjectName pattern, QueryExp query)
            throws ConfigServiceException, ConnectorException {
        Config config = workspace(session);
        // The query expression is ignored and only scope and pattern select, while the server also
        // applies the query.
        List<Obj> found = new ArrayList<Obj>();
        if (scope == null) {
            for (Obj root : config.roots) {
                found.add(root);
                descendants(root, found);
            }
        } else {
            descendants(resolve(config, scope), found);
        }
        List<ObjectName> names = new ArrayList<ObjectName>();
        for (Obj o : found) {
            if (pattern.apply(name(o))) {
                names.add(name(o));
            }
        }
        return names.toArray(new ObjectName[names.size()]);
    }

    public ObjectName[] queryTemplates(Session session, String type) throws ConfigServiceException, ConnectorException {
        List<ObjectName> names = new ArrayList<ObjectName>();
        for (Obj t : workspace(session).templates) {
            if (t.type.equals(type)) {
                names.add(name(t));
            }
        }
        return names.toArray(new ObjectName[names.size()]);
    }

    /** The named attributes (all when names is null); nested objects as attribute lists, or as their names. */
    public AttributeList getAttributes(Session session, ObjectName object, String[] names, boolean nested)
            throws ConfigServiceException, ConnectorException {
        AttributeList all = toList(resolve(workspace(session), object), nested);
        if (names == null) {
            return all;
        }
        AttributeList some = new AttributeList();
        for (Object a : all) {
            if (Arrays.asList(names).contains(((Attribute) a).getName())) {
                some.add(a);
            }
        }
        return some;
    }

    public void setAttributes(Session session, ObjectName object, AttributeList attributes)
            throws ConfigServiceException, ConnectorException {
        Config config = workspace(session);
        Obj o = resolve(config, object);
        for (Object a : attributes) {
            Attribute attr = (Attribute) a;
            unindex(config, o.attrs.get(attr.getName()));
            o.attrs.put(attr.getName(), value(config, o, attr.getName(), attr.getValue()));
        }
    }

    /** Makes an object of the type under parent from the template's attributes, overlaid with the given ones. */
    public ObjectName createConfigDataByTemplate(Session session, ObjectName parent, String type,
            AttributeList attributes, ObjectName template) throws ConfigServiceException, ConnectorException {
        Config config = workspace(session);
        Obj owner = parent == null ? null : resolve(config, parent);
        AttributeList all = template == null ? new AttributeList() : toList(resolve(config, template), true);
        for (Object a : attributes) {
            ConfigServiceHelper.setAttributeValue(all, ((Attribute) a).getName(), ((Attribute) a).getValue());
        }
        Obj o = build(config, owner, type, all);
        (owner == null ? config.roots : children(owner, type)).add(o);
        return name(o);
    }

    /** Adds a nested object to the parent's list attribute, at the index or at its end. */
    public void addElement(Session session, ObjectName parent, String attribute, AttributeList element, int index)
            throws ConfigServiceException, ConnectorException {
        Config config = workspace(session);
        Obj owner = resolve(config, parent);
        List list = children(owner, attribute);
        list.add(Math.min(index, list.size()), build(config, owner, type(attribute), element));
    }

    public void deleteConfigData(Session session, ObjectName object) throws ConfigServiceException, ConnectorException {
        Config config = workspace(session);
        Obj o = resolve(config, object);
        List<Obj> owners = o.parent == null ? config.roots : null;
        if (owners != null) {
            owners.remove(o);
        } else {
            for (Map.Entry<String, Object> e : o.parent.attrs.entrySet()) {
                if (e.getValue() == o) {
                    o.parent.attrs.remove(e.getKey());
                    break;
                }
                if (e.getValue() instanceof List) {
                    ((List) e.getValue()).remove(o);
                }
            }
        }
        unindex(config, o);
    }

    /** For each relationship (list attribute) named that holds objects, their names. */
    public AttributeList getRelationships(Session session, ObjectName object, String[] names)
            throws ConfigServiceException, ConnectorException {
        Obj o = resolve(workspace(session), object);
        AttributeList relationships = new AttributeList();
        for (String n : names) {
            List<ObjectName> related = new ArrayList<ObjectName>();
            if (o.attrs.get(n) instanceof List) {
                for (Object v : (List) o.attrs.get(n)) {
                    if (v instanceof Obj) {
                        related.add(name((Obj) v));
                    }
                }
            }
            if (!related.isEmpty()) {
                relationships.add(new Attribute(n, related.toArray(new ObjectName[related.size()])));
            }
        }
        return relationships;
    }

    public void save(Session session, boolean overwrite) throws ConfigServiceException, ConnectorException {
        // Saving only swaps in the session's copy and writes nothing to the repository, where the
        // server writes to its repository. The overwrite flag is also ignored, so a later save
        // replaces whatever another session saved, where the server can report a conflict instead.
        Config config = workspaces.remove(session);
        if (config != null) {
            saved = config;
        }
    }

    public void discard(Session session) throws ConfigServiceException, ConnectorException {
        workspaces.remove(session);
    }

    private Config workspace(Session session) throws ConfigServiceException {
        Config config = workspaces.get(session);
        if (config == null) {
            try {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                ObjectOutputStream out = new ObjectOutputStream(bytes);
                out.writeObject(saved);
                out.close();
                config = (Config) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
            } catch (Exception e) {
                throw new ConfigServiceException("cannot copy the configuration: " + e);
            }
            workspaces.put(session, config);
        }
        return config;
    }

    private static Obj resolve(Config config, ObjectName name) throws ConfigServiceException {
        String id = name == null ? null : name.getKeyProperty("id");
        Obj o = id == null ? null : config.byId.get(Long.valueOf(id));
        if (o == null) {
            throw new ConfigServiceException("no config object " + name);
        }
        return o;
    }

    private static ObjectName name(Obj o) {
        Object name = o.attrs.get("name");
        StringBuilder s = new StringBuilder(ConfigServiceHelper.DOMAIN).append(":type=").append(ConfigServiceHelper.quote(o.type));
        if (name instanceof String) {
            s.append(",name=").append(ConfigServiceHelper.quote((String) name));
        }
        try {
            return new ObjectName(s.append(",id=").append(o.id).toString());
        } catch (Exception e) {
            throw new IllegalStateException(s.toString(), e);
        }
    }

    private static Obj build(Config config, Obj parent, String type, AttributeList attributes) {
        Obj o = new Obj();
        o.id = ++config.next;
        o.type = type;
        o.parent = parent;
        config.byId.put(o.id, o);
        for (Object a : attributes) {
            Attribute attr = (Attribute) a;
            o.attrs.put(attr.getName(), value(config, o, attr.getName(), attr.getValue()));
        }
        return o;
    }

    private static Object value(Config config, Obj owner, String name, Object value) {
        if (value instanceof AttributeList) {
            return build(config, owner, type(name), (AttributeList) value);
        }
        if (value instanceof List) {
            List list = new ArrayList();
            for (Object v : (List) value) {
                list.add(value(config, owner, name, v));
            }
            return list;
        }
        return value;
    }

    private static AttributeList toList(Obj o, boolean nested) {
        AttributeList list = new AttributeList();
        for (Map.Entry<String, Object> e : o.attrs.entrySet()) {
            list.add(new Attribute(e.getKey(), toValue(e.getValue(), nested)));
        }
        return list;
    }

    private static Object toValue(Object value, boolean nested) {
        if (value instanceof Obj) {
            return nested ? toList((Obj) value, true) : name((Obj) value);
        }
        if (value instanceof List) {
            List list = new ArrayList();
            for (Object v : (List) value) {
                list.add(toValue(v, nested));
            }
            return list;
        }
        return value;
    }

    private static void descendants(Obj o, List<Obj> found) {
        for (Object v : o.attrs.values()) {
            for (Object e : v instanceof List ? (List) v : Arrays.asList(v)) {
                if (e instanceof Obj) {
                    found.add((Obj) e);
                    descendants((Obj) e, found);
                }
            }
        }
    }

    private static void unindex(Config config, Object value) {
        if (value instanceof Obj) {
            List<Obj> all = new ArrayList<Obj>(Arrays.asList((Obj) value));
            descendants((Obj) value, all);
            for (Obj o : all) {
                config.byId.remove(o.id);
            }
        } else if (value instanceof List) {
            for (Object v : (List) value) {
                unindex(config, v);
            }
        }
    }

    private static List children(Obj o, String attribute) {
        if (!(o.attrs.get(attribute) instanceof List)) {
            o.attrs.put(attribute, new ArrayList());
        }
        return (List) o.attrs.get(attribute);
    }

    private static String type(String attribute) {
        return TYPES.containsKey(attribute) ? TYPES.get(attribute) : attribute;
    }

    private void template(String type, AttributeList attributes) {
        saved.templates.add(build(saved, null, type, attributes));
    }

    private static AttributeList list(Object... pairs) {
        AttributeList list = new AttributeList();
        for (int i = 0; i < pairs.length; i += 2) {
            list.add(new Attribute((String) pairs[i], pairs[i + 1]));
        }
        return list;
    }
}
