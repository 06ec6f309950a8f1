package net.ralmero

import java.security.cert.CertificateParsingException
import java.security.cert.X509Certificate
import java.util.Locale
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.SSLException
import javax.net.ssl.SSLSession
import okhttp3.internal.canParseAsIpAddress
import okhttp3.internal.toCanonicalHost
import okio.utf8Size

object OkHostnameVerifier : HostnameVerifier {
    private fun normalizeHost(host: String): String {
        // Only ASCII hosts are lowercased, and non-ASCII input is returned unchanged. Locale.US
        // keeps case mapping independent of the device locale.
        return if (isAsciiOnly(host)) host.lowercase(Locale.US) else host
    }

    /**
     * Returns a list containing all of the [subject alt
     * names][X509Certificate.getSubjectAlternativeNames] that match
     * `type`.
     */
    private fun getSubjectAltNamesOfType(
        certificate: X509Certificate,
        type: Int
    ): List<String> {
        return try {
            val subjectAltNames = certificate.subjectAlternativeNames ?: return emptyList()
            val result = mutableListOf<String>()
            subjectAltNames.forEach {
                // Each entry is a list of [type, value]. Null entries, entries shorter than two,
                // and entries of another type are skipped.
                val entry = it ?: return@forEach
                if (entry.size < 2) return@forEach
                if (entry[0] != type) return@forEach
                val altName = entry[1] ?: return@forEach
                result.add(altName as String)
            }
            result
        } catch (ignored: CertificateParsingException) {
            // If the alt names cannot be parsed, the result is empty, so both DNS and IP
            // verification fail.
            listOf()
        }
    }

    // ASCII only when the UTF-8 size equals the number of chars.
    private fun isAsciiOnly(host: String): Boolean {
        return host.length == host.utf8Size().toInt()
    }

    private fun matchesHostName(
        hostName: String?,
        pattern: String?
    ): Boolean {
        if (pattern.isNullOrEmpty()
            || pattern.startsWith(".")
            || pattern.endsWith("..")
        ) {
            // Invalid domain name
            return false
        }
        if (hostName.isNullOrEmpty()
            || hostName.startsWith(".")
            || hostName.endsWith("..")
        ) {
            // Invalid domain name
            return false
        }

        var absolutePattern = pattern
        // Appending a trailing dot makes "example.com" and "example.com." compare equal.
        if (!pattern.endsWith(".")) absolutePattern += '.'
        var absoluteHostName = hostName
        if (!hostName.endsWith(".")) {
            absoluteHostName += '.'
        }

        // Normalize the pattern for Unicode equality.
        absolutePattern = normalizeHost(absolutePattern)

        if (!absolutePattern.contains("*")) {
            // Not a wildcard pattern, are hostName and pattern the same thing?
            return (absoluteHostName == absolutePattern)
        }

        // Wildcard pattern

        // WILDCARD PATTERN RULES:
        // 1. Asterisk (*) is only permitted in the left-most domain name label and must be the only character in that label (i.e., must match the entire label).
        // 2. Asterisk (*) matches 1 or more characters only.
        if (!absolutePattern.startsWith("*.") || absolutePattern.indexOf('*', 1) != -1) {
            // Asterisk can only match the entire label, so there must be a . after *
            // asterisk can only be in first label
            return false
        }

        // hostName must be at least as long as the pattern because asterisk has to
        // match one or more characters.
        if (absoluteHostName.length < absolutePattern.length) {
            return false
        }

        // A bare "*" would pass the length check for any single-label host, so it is rejected
        // explicitly.
        if ("*." == absolutePattern) {
            // Wildcard pattern was just '*'
            return false
        }

        // Check the end of the pattern is in the right place
        val suffix = absolutePattern.substring(1)
        if (!absoluteHostName.endsWith(suffix)) {
            return false
        }

        // Example: for pattern "*.example.com.", suffix is ".example.com.". Host "a.example.com."
        // (14 chars) gives start 1, with no dot before it, so it matches. "a.b.example.com." gives
        // start 3, with a dot at 1, so it is rejected.
        val suffixStartIndexInHostName = absoluteHostName.length - suffix.length

        return if (suffixStartIndexInHostName > 0
            && absoluteHostName.lastIndexOf('.', suffixStartIndexInHostName - 1) != -1
        ) {
            // Asterisk takes us outside of the 1st label.
            false
        } else true
        // To summarize the above:
        // - Asterisk must match at least 1 character (so hostName must be at least 1 character longer than suffix)
        // - Asterisk must not match . (so no '.' between asterisk & suffix)
    }

    private fun verifyDnsName(
        hostName: String,
        certificate: X509Certificate
    ): Boolean {
        val normalizedHostName = normalizeHost(hostName)
        val altNames = getSubjectAltNamesOfType(certificate, 2 /* AltDNS */)
        // With no DNS alt names there is nothing to match. The subject common name is never
        // consulted.
        if (altNames != null && altNames.isEmpty()) {
            return false
        }
        altNames.forEach {
            if (matchesHostName(normalizedHostName, it))
                return true
        }
        return false
    }

    private fun verifyIpAddress(
        ipAddressOrHostName: String,
        certificate: X509Certificate
    ): Boolean {
        val ipAddress = ipAddressOrHostName.toCanonicalHost()
        val altNames = getSubjectAltNamesOfType(certificate, 7 /* AltIPA */)
        // With no IP alt names the check fails. Otherwise the host and each alt name both go
        // through toCanonicalHost before comparing.
        if (altNames != null && altNames.isEmpty()) {
            return false
        }
        altNames.forEach {
            if (ipAddress == it.toCanonicalHost()) {
                return true
            }
        }
        return false
    }

    fun getAllSubjectAltNames(certificate: X509Certificate): List<String> {
        // IP alt names come first, followed by DNS alt names.
        return (getSubjectAltNamesOfType(certificate, 7 /* AltIPA */)
                + getSubjectAltNamesOfType(certificate, 2 /* AltDNS */))
    }

    fun verifyCertificate(hostName: String, certificate: X509Certificate): Boolean {
        // Hosts accepted by canParseAsIpAddress are checked only against IP alt names, and all others only
        // against DNS alt names.
        return if (hostName.canParseAsIpAddress()) {
            verifyIpAddress(hostName, certificate)
        } else {
            verifyDnsName(hostName, certificate)
        }
    }

    override fun verify(hostName: String, session: SSLSession): Boolean {
        if (!isAsciiOnly(hostName)) {
            // If hostName is Unicode, we don't support it, so we fail the hostname verification
            return false
        }
        return try {
            val certificates = session.getPeerCertificates()
            // Only the first peer certificate is checked. An SSLException, such as an unverified
            // peer, fails verification instead of propagating.
            verifyCertificate(hostName, certificates[0] as X509Certificate)
        } catch (_: SSLException) {
            false
        }
    }
}
