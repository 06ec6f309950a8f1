/*
 * Indexes trusted CA certificates by subject name and finds a certificate's issuer by checking the
 * certificate's signature against each CA whose subject matches its issuer name.
 */
package net.ralmero

import java.security.cert.X509Certificate
import javax.security.auth.x500.X500Principal

class CertificateTrustIndex(vararg caCerts: X509Certificate) : IssuerIndex {
    /**
     * Several CAs can share one subject name, so each subject maps to a set of candidates.
     */
    private val rootsBySubject: Map<X500Principal, MutableSet<X509Certificate>>

    init {
        val mutableMap = mutableMapOf<X500Principal, MutableSet<X509Certificate>>()
        caCerts.forEach { certificate ->
            mutableMap.getOrPut(certificate.subjectX500Principal) { mutableSetOf() }.add(certificate)
        }
        rootsBySubject = mutableMap
    }

    override fun findIssuer(cert: X509Certificate): X509Certificate? {
        // Returns the first candidate whose public key verifies the signature. Any verification
        // exception discards that candidate. Null means no subject matched or no candidate's key
        // verified.
        return rootsBySubject[cert.issuerX500Principal]?.firstNotNullOfOrNull { root ->
            try {
                cert.verify(root.publicKey)
                root
            } catch (ignored: Exception) {
                null
            }
        }
    }

    /**
     * Two indexes are equal when their subject-to-certificates maps are equal.
     */
    override fun equals(other: Any?): Boolean {
        return other === this || (other is CertificateTrustIndex && other.rootsBySubject == rootsBySubject)
    }

    override fun hashCode(): Int {
        return rootsBySubject.hashCode()
    }
}
