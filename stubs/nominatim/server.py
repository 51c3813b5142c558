# Stand-in for the Nominatim place search server: GET /search?q=...&format=json answers the places of places.json
# whose display_name holds every word of the query. python3 server.py PORT (0: a free one) prints the port.
import http.server, json, os, sys, urllib.parse

PLACES = json.load(open(os.path.join(os.path.dirname(__file__), "places.json")))


class Search(http.server.BaseHTTPRequestHandler):
    def do_GET(self):
        words = urllib.parse.parse_qs(urllib.parse.urlparse(self.path).query).get("q", [""])[0].lower().split()
        found = [p for p in PLACES if words and all(w in p["display_name"].lower() for w in words)]
        self.send_response(200)
        self.end_headers()
        self.wfile.write(json.dumps(found).encode())


server = http.server.HTTPServer(("127.0.0.1", int(sys.argv[1])), Search)
print(server.server_address[1], flush=True)
server.serve_forever()
