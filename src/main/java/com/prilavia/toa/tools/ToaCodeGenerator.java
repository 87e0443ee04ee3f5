/*
 * Reads a service definition in XML into the data model and passes the resulting service to
 * ChannelKeyResolverGenerator.generateKeyResolvers together with the output directory. readService
 * builds the messages first, then the channels, then the to-roles, because each send element looks
 * up a message and a channel by name in the maps filled before it. Parse and I/O failures are
 * wrapped into ToaCodeGenException, which main turns into exit status 1. A wrong argument count
 * gives exit status 2.
 */
package com.prilavia.toa.tools;

import com.prilavia.adm.AdmEnumeration;
import com.prilavia.adm.AdmFactory;
import com.prilavia.adm.AdmField;
import com.prilavia.adm.AdmMessage;
import com.prilavia.adm.AdmPrimitive;
import com.prilavia.adm.AdmType;
import com.prilavia.toa.service.ToaService;
import com.prilavia.toa.service.ToaServiceChannel;
import com.prilavia.toa.service.ToaServiceToRole;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * Command-line start: {@code ToaCodeGenerator <service definition> <output dir>} reads a service
 * definition (XML) and writes its topic resolvers.
 */
public class ToaCodeGenerator {

    public static void main(String[] args) {
        // Exactly two arguments are needed; System.exit does not return, so generate is not
        // reached with a wrong count.
        if (args.length != 2) {
            System.err.println("Usage: ToaCodeGenerator <service definition> <output dir>");
            System.exit(2);
        }
        try {
            generate(new File(args[0]), new File(args[1]));
        }
        catch (ToaCodeGenException e) {
            System.err.println(e.getMessage());
            System.exit(1);
        }
    }

    /**
     * Reads the service definition and writes its topic resolvers under outdir.
     */
    public static void generate(File definition, File outdir) throws ToaCodeGenException {
        try {
            ChannelKeyResolverGenerator.generateKeyResolvers(readService(definition), outdir);
        }
        catch (IOException | ParserConfigurationException | SAXException e) {
            // The message names the definition file and the original exception is kept as the
            // cause, so a missing file shows its path.
            throw new ToaCodeGenException("Cannot generate from '" + definition + "': " + e.getMessage(), e);
        }
    }

    private static ToaService readService(File definition) throws IOException, ParserConfigurationException, SAXException {
        Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(definition).getDocumentElement();
        Map<String, AdmMessage> messages = new HashMap<>();
        // getElementsByTagName searches all descendants, so message, channel and to elements are
        // found at any depth under the root.
        for (Element m : elements(root, "message")) {
            AdmMessage message = new AdmMessage(m.getAttribute("name"), m.getAttribute("namespace"),
                    new AdmFactory(Integer.parseInt(m.getAttribute("factoryId"))), Integer.parseInt(m.getAttribute("id")));
            for (Element field : elements(m, "field")) {
                // A field is reflectable unless its attribute is exactly "false"; an absent
                // attribute reads as the empty string and so counts as reflectable.
                message.addField(field.getAttribute("name"), new AdmField(type(field), !"false".equals(field.getAttribute("reflectable"))));
            }
            // Messages are keyed by simple name, so a later message with the same name replaces
            // the earlier one in the lookup.
            messages.put(message.getName(), message);
        }
        Map<String, ToaServiceChannel> channels = new HashMap<>();
        for (Element channel : elements(root, "channel")) {
            // Channels read from the file carry no initial KRT, so none of their variables is
            // pre-resolved.
            channels.put(channel.getAttribute("name"), new ToaServiceChannel(channel.getAttribute("name"), channel.getAttribute("key"), null));
        }
        List<ToaServiceToRole> roles = new ArrayList<>();
        for (Element to : elements(root, "to")) {
            ToaServiceToRole role = new ToaServiceToRole();
            for (Element send : elements(to, "send")) {
                // An unknown message name yields null from the map, and addMessage then fails on
                // getFullName with a NullPointerException; an unknown channel name stores a null
                // channel.
                role.addMessage(messages.get(send.getAttribute("message")), channels.get(send.getAttribute("channel")));
            }
            roles.add(role);
        }
        // The file's modification time becomes the service's last-modified date.
        return new ToaService(root.getAttribute("namespace"), new Date(definition.lastModified()), roles);
    }

    /**
     * A primitive where the type names one, else an enumeration where enum="true", else an embedded type.
     */
    private static AdmType type(Element field) {
        try {
            // valueOf is case-sensitive and throws IllegalArgumentException for any name that is
            // not a constant, including the empty string of an absent type attribute.
            return new AdmPrimitive(AdmPrimitive.Type.valueOf(field.getAttribute("type")));
        }
        catch (IllegalArgumentException e) {
            return "true".equals(field.getAttribute("enum")) ? new AdmEnumeration() : new AdmType();
        }
    }

    /**
     * Copies the NodeList into a list so it can drive for-each loops; the cast holds because
     * getElementsByTagName returns only elements.
     */
    private static List<Element> elements(Element parent, String tag) {
        NodeList nodes = parent.getElementsByTagName(tag);
        List<Element> elements = new ArrayList<>();
        for (int i = 0; i < nodes.getLength(); i++) {
            elements.add((Element) nodes.item(i));
        }
        return elements;
    }
}
