package net.ralmero

import java.security.cert.Certificate
import javax.net.ssl.X509TrustManager

abstract class CertificateChainCleaner {

    abstract fun cleanChain(chain: List<Certificate>, hostname: String): List<Certificate>

    companion object {
        fun newChainCleaner(trustManager: X509TrustManager): CertificateChainCleaner {
            // The concrete cleaner looks issuers up among the trust manager's accepted issuers.
            return BasicCertificateChainCleaner(CertificateTrustIndex(*trustManager.acceptedIssuers))
        }
    }
}
