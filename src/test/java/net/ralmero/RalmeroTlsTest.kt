package net.ralmero

import java.lang.reflect.Proxy
import java.security.KeyStore
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import javax.net.ssl.SSLPeerUnverifiedException
import javax.net.ssl.SSLSession
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test

class RalmeroTlsTest {
    private fun cert(name: String): X509Certificate =
        javaClass.getResourceAsStream("/net/ralmero/$name.pem")!!.use {
            CertificateFactory.getInstance("X.509").generateCertificate(it) as X509Certificate
        }

    private val root = cert("root")
    private val otherRoot = cert("other-root")
    private val intermediate = cert("intermediate")
    private val leaf = cert("leaf")
    private val wildcard = cert("wildcard")

    /**
     * Only getPeerCertificates is answered; any other call throws, so verify() must rely on the
     * peer certificates alone.
     */
    private fun session(peer: X509Certificate): SSLSession =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(SSLSession::class.java)) { _, method, _ ->
            if (method.name == "getPeerCertificates") arrayOf(peer) else throw UnsupportedOperationException()
        } as SSLSession

    private fun trustManager(vararg roots: X509Certificate): X509TrustManager {
        // load(null, null) makes an empty key store; certificate entries can only be set after
        // that.
        val keyStore = KeyStore.getInstance(KeyStore.getDefaultType()).apply { load(null, null) }
        roots.forEachIndexed { i, c -> keyStore.setCertificateEntry("ca$i", c) }
        val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        factory.init(keyStore)
        // With the default algorithm the factory yields a single X509 trust manager.
        return factory.trustManagers.single() as X509TrustManager
    }

    @Test
    fun verifyMatchesDnsAndIpAltNames() {
        val leafSession = session(leaf)
        assertTrue(OkHostnameVerifier.verify("api.example.com", leafSession))
        // Case and a trailing dot are ignored.
        assertTrue(OkHostnameVerifier.verify("API.Example.COM.", leafSession))
        // The subject common name is never consulted.
        assertFalse(OkHostnameVerifier.verify("cn-only.example.com", leafSession))
        assertFalse(OkHostnameVerifier.verify("other.example.com", leafSession))
        // IP hosts are compared only with IP alt names, after canonicalizing both sides.
        assertTrue(OkHostnameVerifier.verify("192.168.1.10", leafSession))
        // Matches the alt name 2001:db8:0:0:0:0:0:1 once both are canonicalized.
        assertTrue(OkHostnameVerifier.verify("2001:0DB8:0:0::1", leafSession))
        assertFalse(OkHostnameVerifier.verify("192.168.1.11", leafSession))
        // Non-ASCII hosts are refused outright.
        assertFalse(OkHostnameVerifier.verify("äpi.example.com", leafSession))
        // IP alt names come before DNS names in this list.
        assertEquals(
            listOf("192.168.1.10", "2001:db8:0:0:0:0:0:1", "api.example.com"),
            OkHostnameVerifier.getAllSubjectAltNames(leaf)
        )
        // A certificate without IP alt names fails every IP host.
        assertFalse(OkHostnameVerifier.verify("192.168.1.10", session(wildcard)))
    }

    @Test
    fun wildcardMatchesExactlyOneLeftmostLabel() {
        val wildcardSession = session(wildcard)
        assertTrue(OkHostnameVerifier.verify("www.example.org", wildcardSession))
        // The wildcard needs a label in its place and matches no more than one.
        assertFalse(OkHostnameVerifier.verify("example.org", wildcardSession))
        assertFalse(OkHostnameVerifier.verify("a.b.example.org", wildcardSession))
        assertFalse(OkHostnameVerifier.verify("www.example.com", wildcardSession))
        assertFalse(OkHostnameVerifier.verify(".example.org", wildcardSession))
    }

    @Test
    fun trustIndexFindsIssuerBySubjectAndSignature() {
        val index = CertificateTrustIndex(otherRoot, root)
        assertSame(root, index.findIssuer(intermediate))
        // A self-signed root is its own issuer.
        assertSame(root, index.findIssuer(root))
        // The leaf's issuer is the intermediate, which is not in the index.
        assertNull(index.findIssuer(leaf))
    }

    @Test
    fun cleanerRebuildsShuffledChainToTrustedRoot() {
        val cleaner = CertificateChainCleaner.newChainCleaner(trustManager(root))
        assertEquals(
            listOf(leaf, intermediate, root),
            cleaner.cleanChain(listOf(leaf, wildcard, root, intermediate), "api.example.com")
        )
        // The root missing from the presented chain is taken from the trust manager.
        assertEquals(
            listOf(leaf, intermediate, root),
            cleaner.cleanChain(listOf(leaf, intermediate), "api.example.com")
        )
    }

    @Test
    fun cleanerRefusesChainWithoutTrustedRoot() {
        val cleaner = CertificateChainCleaner.newChainCleaner(trustManager(otherRoot))
        try {
            // Only trusting otherRoot, the cleaner must throw SSLPeerUnverifiedException.
            cleaner.cleanChain(listOf(leaf, intermediate, root), "api.example.com")
            fail("untrusted chain accepted")
        } catch (expected: SSLPeerUnverifiedException) {
        }
    }
}
