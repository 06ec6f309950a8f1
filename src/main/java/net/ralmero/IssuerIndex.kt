package net.ralmero

import java.security.cert.X509Certificate

/** Looks up the trusted CA certificate that issued a given certificate. */
interface IssuerIndex {
    /** Returns the trusted certificate whose key signed [cert], or null if none did. */
    fun findIssuer(cert: X509Certificate): X509Certificate?
}
