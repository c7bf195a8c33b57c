/*
 * Checks HelloHelper's Any insertion, extraction and narrowing, and request dispatch on
 * Hello_impl, against one ORB that SL2 starts once for the whole class. The servant is made known
 * to the ORB before any test by turning it into a string.
 */
package hello;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Properties;

import orbasec.SL2;

import org.junit.BeforeClass;
import org.junit.Test;
import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.DynamicImplementation;
import org.omg.CORBA.ORB;
import org.omg.CORBA.ServerRequest;

public class HelloMappingTest {
	private static ORB orb;
	private static Hello_impl hello;

	@BeforeClass
	public static void connect () {
		SL2.init (new String [0], new Properties ());
		orb = SL2.orb ();
		hello = new Hello_impl ();
		hello.orb = orb;
		// Connects the servant, as Server does.
		orb.object_to_string (hello);
	}

	@Test
	public void anyGivesTheReferenceBack () {
		Any any = orb.create_any ();
		HelloHelper.insert (any, hello);
		assertTrue (HelloHelper.extract (any)._is_equivalent (hello));
	}

	@Test (expected = BAD_OPERATION.class)
	public void anyOfAnotherTypeIsRefused () {
		Any any = orb.create_any ();
		any.insert_string ("Hello");
		HelloHelper.extract (any);
	}

	@Test
	public void narrowOfNoHelloIsNull () {
		assertNull (HelloHelper.narrow (null));
		// A servant whose only repository id names another interface, so narrow must refuse its
		// reference after a round trip through a string.
		org.omg.CORBA.Object other = new DynamicImplementation () {
			public String [] _ids () {
				return new String [] { "IDL:/hello/Other:1.0" };
			}

			public void invoke (ServerRequest request) {
			}
		};
		assertNull (HelloHelper.narrow (orb.string_to_object (orb.object_to_string (other))));
	}

	@Test (expected = BAD_OPERATION.class)
	public void unknownOperationIsBadOperation () {
		// A dynamic request for an operation name that the servant must refuse with BAD_OPERATION.
		orb.string_to_object (orb.object_to_string (hello))._request ("goodbye").invoke ();
	}
}
