/*
 * Runs the generator end to end on the sample definition. It compiles the generated resolvers with
 * the system Java compiler, loads them through a class loader over the output folder, and checks
 * the keys they resolve for sample messages. A second test checks that generation rewrites a
 * resolver only when the definition's modification time is newer. A third checks that a missing
 * file surfaces as ToaCodeGenException with an IOException cause.
 */
package com.prilavia.toa.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.example.messages.NewOrder;
import com.example.messages.OrderCancel;
import com.prilavia.lang.XString;
import com.prilavia.sma.MessageChannel.RawKeyResolutionTable;
import com.prilavia.toa.ToaException;
import com.prilavia.toa.service.ToaServiceChannel;
import com.prilavia.toa.spi.AbstractTopicResolver;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Properties;
import javax.tools.ToolProvider;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ToaCodeGeneratorTest {
    private static final String ORDERS_KEY = "ORDERS/${region}/${side}-${quantity}/${customer.id:NONE}/${desk:MAIN}";

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void generatedResolversCompileAndResolveKeys() throws Exception {
        File out = tmp.newFolder();
        // main is called here, so a generation failure would end the JVM through System.exit
        // rather than throw.
        ToaCodeGenerator.main(new String[] {"examples/OrderService.xml", out.getPath()});
        String dir = out + "/com/example/orders/";
        // Status 0 means both generated files compiled against the main and test classes; the
        // classpath entries are relative to the working directory.
        assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, "-d", out.getPath(),
                "-cp", "target/classes" + File.pathSeparator + "target/test-classes",
                dir + "NewOrderOrders12884901893.java", dir + "OrderCancelCancels12884901894.java"));
        // With the test's loader as parent, the generated classes share the NewOrder and
        // AbstractTopicResolver classes that the test uses.
        URLClassLoader loader = new URLClassLoader(new URL[] {out.toURI().toURL()}, getClass().getClassLoader());
        Class<?> ordersClass = loader.loadClass("com.example.orders.NewOrderOrders12884901893");

        NewOrder order = new NewOrder();
        order.region = "EU";
        order.side = NewOrder.Side.Buy;
        order.quantity = 100;
        order.customer = new NewOrder.Customer();
        order.customer.id = 42;
        RawKeyResolutionTable noKrt = new RawKeyResolutionTable();
        AbstractTopicResolver<NewOrder> orders = resolver(ordersClass, new ToaServiceChannel("Orders", ORDERS_KEY, null));
        // NewOrder has no desk field, and the expected key shows its default MAIN taking its
        // place.
        assertEquals("ORDERS/EU/Buy-100/42/MAIN", orders.resolveTopic(order, noKrt).getValue());
        order.customer = null;
        // With no customer, the path customer.id stops at hasCustomer and the default NONE fills
        // in.
        assertEquals("ORDERS/EU/Buy-100/NONE/MAIN", orders.resolveTopic(order, noKrt).getValue());
        order.customer = new NewOrder.Customer();
        order.customer.id = 42;
        AbstractTopicResolver<OrderCancel> cancels = resolver(loader.loadClass("com.example.orders.OrderCancelCancels12884901894"),
                new ToaServiceChannel("Cancels", "CANCELS", null));
        // A key without variables resolves to itself.
        assertEquals("CANCELS", cancels.resolveTopic(new OrderCancel(), noKrt).getValue());

        // A channel whose key differs from the modeled one takes the generic path.
        AbstractTopicResolver<NewOrder> other = resolver(ordersClass, new ToaServiceChannel("Orders", "X/${customer.id}/${region:ZZ}", null));
        // customer.id reads 42 through getCustomer then getId, and region's default ZZ is unused
        // while region is set.
        assertEquals("X/42/EU", other.resolveTopic(order, noKrt).getValue());
        order.region = null;
        // A null region makes hasRegion false, so the default ZZ fills in.
        assertEquals("X/42/ZZ", other.resolveTopic(order, noKrt).getValue());
        order.region = "EU";

        // With an initial KRT that names region, region comes from the krt argument.
        Properties initialKRT = new Properties();
        // The expected keys below take region from the krt argument, not from this empty value.
        initialKRT.setProperty("region", "");
        AbstractTopicResolver<NewOrder> preResolved = resolver(ordersClass, new ToaServiceChannel("Orders", ORDERS_KEY, initialKRT));
        RawKeyResolutionTable rawKrt = new RawKeyResolutionTable();
        rawKrt.put("region", XString.create(2, true, true).append("US"));
        // Both overloads take region from krt even though the message holds EU.
        assertEquals("ORDERS/US/Buy-100/42/MAIN", preResolved.resolveTopic(order, rawKrt).getValue());
        Properties krt = new Properties();
        krt.setProperty("region", "AP");
        assertEquals("ORDERS/AP/Buy-100/42/MAIN", preResolved.resolveTopic(order, krt).getValue());
        // noKrt has no region, and the expected ToaException shows that a pre-resolved variable
        // fails rather than falling back to the message.
        assertThrows(ToaException.class, () -> preResolved.resolveTopic(order, noKrt));
    }

    @SuppressWarnings("unchecked")
    private static <T> AbstractTopicResolver<T> resolver(Class<?> resolverClass, ToaServiceChannel channel) throws Exception {
        // The generated classes need a no-argument constructor; initialize must run before
        // resolveTopic so that channelKey is set.
        AbstractTopicResolver<T> resolver = (AbstractTopicResolver<T>) resolverClass.getDeclaredConstructor().newInstance();
        resolver.initialize(channel);
        return resolver;
    }

    @Test
    public void regeneratesOnlyWhenTheDefinitionIsNewer() throws Exception {
        File definition = tmp.newFile();
        Files.copy(new File("examples/OrderService.xml").toPath(), definition.toPath(), StandardCopyOption.REPLACE_EXISTING);
        definition.setLastModified(1_000_000_000_000L);
        File out = tmp.newFolder();
        ToaCodeGenerator.generate(definition, out);
        File resolver = new File(out, "com/example/orders/NewOrderOrders12884901893.java");
        resolver.setLastModified(1_000_000_000_000L);
        ToaCodeGenerator.generate(definition, out);
        // The resolver's time equals the definition's, and the second run leaves it unchanged, so
        // an equal time does not count as newer.
        assertEquals(1_000_000_000_000L, resolver.lastModified());
        definition.setLastModified(1_000_000_001_000L);
        ToaCodeGenerator.generate(definition, out);
        // After the definition becomes one second newer, the third run rewrites the resolver and
        // its time moves past that.
        assertTrue(resolver.lastModified() > 1_000_000_001_000L);
    }

    @Test
    public void missingDefinitionFails() {
        ToaCodeGenException e = assertThrows(ToaCodeGenException.class,
                () -> ToaCodeGenerator.generate(new File("missing.xml"), tmp.getRoot()));
        // The message must name the file, and the cause must stay the I/O exception.
        assertTrue(e.getMessage().contains("missing.xml"));
        assertTrue(e.getCause() instanceof IOException);
    }
}
